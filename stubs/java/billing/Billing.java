// Stand-in for the PayPal / Stripe payment services of the payment screens: always unpaid; only test code (package billing)
// may set the gateway to answer paid.
package billing;

public final class Billing {

    public interface Gateway {
        /** A payment token when paid, else null. */
        String pay(String method, String amount);
    }

    static Gateway gateway = (method, amount) -> null;

    private Billing() {
    }

    /** Pays amount by method ("PayPal", "Stripe"): a payment token when paid, null when unpaid. */
    public static String pay(String method, String amount) {
        return gateway.pay(method, amount);
    }
}
