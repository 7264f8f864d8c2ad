/*
 * Shows one trip's driver details in a card that the view annotations inflate and bind, and lets
 * the rider rate that driver. The constructor stores the driver data, booking id and callback, and
 * registers this object as the API manager's listener. On resolve, the rating controls are shown
 * or hidden, then the image, texts, phone and current rating are filled in. A click on the rating
 * button opens a dialog that posts the stars and comment. The API callbacks show or hide the
 * progress dialog, then notify the owner and close the rating dialog.
 */
package com.drarovel.demotaxiapp.holders.holderspecificdetails;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drarovel.demotaxiapp.R;
import com.drarovel.demotaxiapp.models.ModelSpecificTripDetails;
import com.drarovel.demotaxiapp.utils.ApiManagerNew;
import com.drarovel.demotaxiapp.utils.DrarovelLog;
import com.drarovel.demotaxiapp.utils.SessionManager;
import com.bumptech.glide.Glide;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

@Layout(R.layout.holder_driver_layout)
public class HolderDriver implements ApiManagerNew.APIFETCHER {

    private final String TAG = "HolderDriver";

    @View(R.id.small_text)
    TextView smallText;
    @View(R.id.highlighted_text)
    TextView highlightedText;
    @View(R.id.circular_image)
    CircleImageView circularImage;
    @View(R.id.rating_driver_btn)
    TextView ratingDriverBtn;
    @View(R.id.ratingBarrr)
    RatingBar ratingBar;
    @View(R.id.rating_texeeet)
    TextView ratingText;
    @View(R.id.phone_number)
    TextView phone_number;


    private Context context;
    /**
     * Driver bean; every binding step reads its fields through getData().
     */
    private ModelSpecificTripDetails.DataBeanXXXXXX.HolderDriverBean mData;

    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;

    private ProgressDialog progressDialog;
    /**
     * Sent as booking_id with the rating request.
     */
    private String BookingId = "";

    /**
     * Built again on each enabled click; onFetchComplete closes the most recent one.
     */
    private Dialog rankDialog = null;


    private OnratingSubmitted onratingSubmitted;

    public HolderDriver(Context context, ModelSpecificTripDetails.DataBeanXXXXXX.HolderDriverBean mData, String bookingid, OnratingSubmitted onratingSubmitted) {
        this.context = context;
        this.mData = mData;
        this.BookingId = bookingid;
        this.onratingSubmitted = onratingSubmitted;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.loading));

        // Passing this makes the API manager report progress and results to the three callbacks
        // below.
        apiManagerNew = new ApiManagerNew(this, context);
        sessionManager = new SessionManager(context);

    }

    @Resolve
    private void setData() {
        // setVisibility runs first, so a failure while filling data still leaves visibility
        // applied. Any exception stops the remaining steps and is shown as a toast and logged.
        try {
            setVisibility();
            setDataAccordingly();
        } catch (Exception e) {
            Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            DrarovelLog.logE(TAG, "" + e.getMessage());
        }
    }

    @Click(R.id.rating_driver_btn)
    private void setRateListener() {
        // If the server disables rating, a click does nothing.
        if (mData.getData().isRating_button_enable()) {
            rankDialog = new Dialog(context);
            rankDialog.setContentView(R.layout.holder_rate_driver_layout);
            rankDialog.setCancelable(true);
            final RatingBar dialogRatingBar = rankDialog.findViewById(R.id.ratingBar);
            TextView submit = rankDialog.findViewById(R.id.submit);
            TextView name_of_driver = rankDialog.findViewById(R.id.driver_name);
            ImageView imageView = rankDialog.findViewById(R.id.image);
            // Dialog title is the rate string, a space, then the driver's highlighted text.
            name_of_driver.setText(context.getString(R.string.rate) + " " + mData.getData().getHighlighted_text());
            EditText edittext = rankDialog.findViewById(R.id.edittext);
            Glide.with(context).load("" + mData.getData().getCircular_image()).into(imageView);
            submit.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    try {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("booking_id", "" + BookingId);
                        // getRating returns a float, so four stars are sent as the text "4.0".
                        params.put("rating", "" + dialogRatingBar.getRating());
                        params.put("comment", "" + edittext.getText().toString());
                        // Sends the request under the tag RATE_DRIVER; the result comes back
                        // through onFetchComplete or onFetchResultZero.
                        apiManagerNew._post("RATE_DRIVER", "https://passenger.example/main/public/api/user/booking/rate/driver", params, sessionManager);
                    } catch (Exception e) {
                        // A failure here is only logged; the dialog stays open for another try.
                        DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                    }
                }
            });
            rankDialog.show();
        }
    }

    private void setVisibility() throws Exception {
        // GONE also frees the button's space in the layout.
        if (mData.getData().isRating_button_visibility()) {
            ratingDriverBtn.setVisibility(android.view.View.VISIBLE);
        } else {
            ratingDriverBtn.setVisibility(android.view.View.GONE);
        }
        if (mData.getData().isRating_visibility()) {
            ratingText.setVisibility(android.view.View.VISIBLE);
            ratingBar.setVisibility(android.view.View.VISIBLE);
        } else {
            ratingText.setVisibility(android.view.View.GONE);
            ratingBar.setVisibility(android.view.View.GONE);
        }
    }

    private void setDataAccordingly() throws Exception {
        // "" + value turns a null field into the text "null" instead of throwing.
        Glide.with(context).load("" + mData.getData().getCircular_image()).into(circularImage);
        highlightedText.setText("" + mData.getData().getHighlighted_text());
        smallText.setText("" + mData.getData().getSmall_text());
        // Phone errors are swallowed so the rating fields below still bind.
        try {
            // Shown only when a number exists; otherwise its visibility is left as the layout sets
            // it.
            if(mData.getData().getPhone_number()!=null){
                phone_number.setVisibility(android.view.View.VISIBLE);
            }

            phone_number.setText(""+mData.getData().getPhone_number());
        }
        catch (Exception e) {
        }
        ratingDriverBtn.setText("" + mData.getData().getRating_button_text());
        // Fixed blue colour; the server controls only the text and weight.
        ratingDriverBtn.setTextColor(Color.parseColor("#3498db"));
        // Case-sensitive match, so only "BOLD" gives bold and any other value gives normal. A null
        // style throws and is caught in setData.
        if (mData.getData().getRating_button_text_style().equals("BOLD")) {
            ratingDriverBtn.setTypeface(null, Typeface.BOLD);
        } else {
            ratingDriverBtn.setTypeface(null, Typeface.NORMAL);
        }
        ratingText.setText("" + mData.getData().getRating());
        // Parsed from its text form, for example "4.5" gives 4.5 stars. Non-numeric text throws
        // after ratingText has already been set.
        ratingBar.setRating(Float.parseFloat("" + mData.getData().getRating().toString()));
    }

    @Override
    public void onAPIRunningState(int runningState, String tag) {
        // 0 means the request has started; any other state ends the loading dialog
        if (runningState == 0) {
            progressDialog.show();
        } else if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onFetchComplete(Object TAG, String response) {
        // Any completed response counts as success; its contents are not checked before the owner
        // is told.
        onratingSubmitted.onRate();
        rankDialog.dismiss();
    }

    @Override
    public void onFetchResultZero(String TAGERROR, String error) {

    }


    /**
     * Lets the owner react once a rating request has completed.
     */
    public interface OnratingSubmitted {
        void onRate();
    }
}
