/*
 * A value holder for one plan purchase, passed between screens as a Serializable extra: the
 * constructor stores each argument and the getters return it, with no checks or arithmetic linking
 * the amounts.
 */
package app.core.shared.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A subscription plan in the cart, as CartActivity receives it in the "cartObj" extra.
 */
public class Cart implements Serializable {
    /**
     * The given list is kept as is, so a caller that changes it after construction changes what
     * getItems returns; serializing it works because CartItem is Serializable too.
     */
    private final ArrayList<CartItem> items;
    private final String planName;
    private final int planDays;
    private final int planQuantity;
    /**
     * Not derived here; the tests pass price minus final price, e.g. 999 - 499 = 500, together
     * with a payable amount of 499.
     */
    private final int discountAmount;
    private final int payableAmount;

    public Cart(ArrayList<CartItem> items, String planName, int planDays, int planQuantity, int discountAmount, int payableAmount) {
        this.items = items;
        this.planName = planName;
        this.planDays = planDays;
        this.planQuantity = planQuantity;
        this.discountAmount = discountAmount;
        this.payableAmount = payableAmount;
    }

    public ArrayList<CartItem> getItems() {
        return items;
    }

    public String getPlanName() {
        return planName;
    }

    public int getPlanDays() {
        return planDays;
    }

    public int getPlanQuantity() {
        return planQuantity;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public int getPayableAmount() {
        return payableAmount;
    }
}
