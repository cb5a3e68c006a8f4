// Stand-in for the app's backend, the part PaymentHelper calls: creates payment requests, verifies
// and records errors, on this machine. Billing: a payment verifies only once a test's own call has
// marked it captured. Run: see README.md; the string resource backend_url points the app at it.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BackendServer {
    private final HttpServer server;
    private final int planPrice;
    private final Set<String> captured = new HashSet<>();
    public final List<JSONObject> errors = new ArrayList<>();
    private int requests;

    /** Serves on 127.0.0.1:port; a plan costs planPrice rupees before its discount. */
    public BackendServer(int port, int planPrice) throws IOException {
        this.planPrice = planPrice;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new BackendServer(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
    }

    /** For tests only: the gateway has captured this payment. */
    public synchronized void markCaptured(String paymentId) {
        captured.add(paymentId);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject answer = new JSONObject();
        try {
            JSONObject body = new JSONObject(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            switch (exchange.getRequestURI().getPath()) {
                case "/payments":
                    answer.put("data", createPayment(body));
                    break;
                case "/payments/verify":
                    if (captured.contains(body.getString("payment_id"))) {
                        answer.put("data", new JSONObject().put("status", "captured"));
                    } else {
                        status = 402;
                        answer.put("error", "payment not captured");
                    }
                    break;
                case "/payments/error":
                    errors.add(body);
                    answer.put("data", new JSONObject().put("recorded", true));
                    break;
                default:
                    status = 404;
            }
        } catch (JSONException | RuntimeException e) {
            status = 400;
        }
        byte[] bytes = answer.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject createPayment(JSONObject body) throws JSONException {
        String id = "req_" + (++requests);
        int amount = (planPrice - body.getInt("discount")) * body.getInt("quantity");
        JSONObject params = new JSONObject();
        if (body.getString("gateway").equals("razorpay")) {
            params.put("name", body.getString("plan_name"));
            params.put("description", body.getInt("plan_days") + " days");
            params.put("razorpay_order_response", new JSONObject().put("id", "order_" + requests).put("amount", amount * 100));
        } else {
            params.put("MID", "MERCHANT").put("ORDER_ID", id).put("CUST_ID", "CUSTOMER").put("INDUSTRY_TYPE_ID", "Retail")
                    .put("CHANNEL_ID", "WAP").put("TXN_AMOUNT", String.valueOf(amount)).put("WEBSITE", "APPSTAGING")
                    .put("CALLBACK_URL", "http://127.0.0.1/callback");
            params.put("CHECKSUMHASH", Integer.toHexString(params.toString().hashCode()));
        }
        return new JSONObject().put("id", id).put("payment_gateway_params", params);
    }
}
