/*
 * One priced package line of a Cart, stored field by field with getters and no validation.
 */
package app.core.shared.model;

import java.io.Serializable;

public class CartItem implements Serializable {
    private final String planId;
    private final String packageName;
    private final int price;
    private final int finalPrice;
    /**
     * Nothing ties this to price and finalPrice; the tests build it as their difference, e.g. 999
     * and 499 give 500.
     */
    private final int discount;

    public CartItem(String planId, String packageName, int price, int finalPrice, int discount) {
        this.planId = planId;
        this.packageName = packageName;
        this.price = price;
        this.finalPrice = finalPrice;
        this.discount = discount;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPrice() {
        return price;
    }

    public int getFinalPrice() {
        return finalPrice;
    }

    public int getDiscount() {
        return discount;
    }
}
