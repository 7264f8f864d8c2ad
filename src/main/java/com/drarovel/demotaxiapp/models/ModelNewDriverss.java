/*
 * An empty model class with no fields or methods.
 */
package com.drarovel.demotaxiapp.models;

public class ModelNewDriverss {
}
