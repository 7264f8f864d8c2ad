// Stand-in for the passenger API's rate endpoint and the app's socket.io server.
package stubs;

import com.corundumstudio.socketio.*;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.*;
import okhttp3.tls.*;

public class PassengerServers {

    public static HttpUrl lastRating;
    private static SocketIOServer socketServer;

    public static void start() throws Exception {
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("passenger.example").build();
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
        // Sets the JDK's TLS up before Robolectric adds Conscrypt, which breaks it.
        serverCertificates.sslContext().createSSLEngine();
        MockWebServer api = new MockWebServer();
        api.useHttps(serverCertificates.sslSocketFactory(), false);
        api.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().readUtf8());
                String bookingId = form.queryParameter("booking_id");
                boolean kept = bookingId != null && !bookingId.isEmpty() && String.valueOf(form.queryParameter("rating")).matches("[1-4](\\.\\d*)?|5(\\.0*)?");
                if (kept) {
                    lastRating = form;
                }
                return new MockResponse().setBody("{\"result\":\"" + (kept ? 1 : 0) + "\",\"message\":\"" + (kept ? "Rated" : "Refused") + "\"}");
            }
        });
        api.start(443);
        Configuration configuration = new Configuration();
        configuration.setHostname("127.0.0.1");
        configuration.setPort(3000);
        configuration.getSocketConfig().setReuseAddress(true);
        socketServer = new SocketIOServer(configuration);
        socketServer.start();
    }

    public static void stopSocketServer() {
        socketServer.stop();
    }
}
