package billing;

/**
 * Test hook: makes the billing stand-in answer "paid" with the given token. Only test code does this; the app
 * itself always meets the stand-in's "unpaid".
 */
public final class PaidBilling {
    private PaidBilling() {
    }

    public static void paid(String token) {
        Billing.gateway = (method, amount) -> token;
    }

    public static void unpaid() {
        Billing.gateway = (method, amount) -> null;
    }
}
