/*
 * Computes purchase summary totals from a list of Element rows and writes them into the calling
 * activity's summary text views, all within the constructor. It sums carats, carat × order rate,
 * carat × rap price and order amount over the rows whose fields parse. From those sums it derives
 * per-carat averages and a discount percent. The price and amount labels, and the currency signs
 * shown for an empty list, follow the application's saved currency code. Nothing is written when
 * the layout has no txtTotalPcs view.
 */
package com.selnemex.kumarjewels.Global;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.widget.TextView;

import com.selnemex.kumarjewels.Activity.Kumar_Application;
import com.selnemex.kumarjewels.Custom.PVCustomFontTextView;
import com.selnemex.kumarjewels.R;

import java.util.List;

public class SummaryPurchaseCalculation {

    private Activity activity;
    private List<Element> arrList;
    private Kumar_Application loginSavedData;

    private SparseBooleanArray sparseBooleanArray;
    private GlobalClass globalClass;

    /**
     * Running sums and derived totals; all start at zero because each instance computes once, in
     * its constructor.
     */
    private double singleCts = 0, singlePrice = 0, singleDiscount = 0, singleAmount = 0, singleFancyAmount = 0,
            singleFinalAmount = 0, singleAvgPricePerCts = 0, singleAvgDisc = 0, singlePricePerCts = 0, singleAvgRap = 0,
            totalCts = 0, totalPrice = 0, totalPricePerCts = 0, totalAvgPricePerCts = 0, totalAmount = 0, totalAvgDisc = 0,
            totalFinalAmount = 0, totalAvgRap = 0, totalAddFinalDisc = 0, totalAddFinalAmount = 0;
    private int totalCounter = 0;

    public SummaryPurchaseCalculation(Activity activity, List<Element> arrList, SparseBooleanArray sparseBooleanArray) {
        this.activity = activity;
        this.arrList = arrList;
        this.sparseBooleanArray = sparseBooleanArray;
        globalClass = new GlobalClass();
        loginSavedData = (Kumar_Application) activity.getApplication();
        globalClass.init();
        TextView txtTotalPcs = (TextView) activity.findViewById(R.id.txtTotalPcs),
                txtTotalCts = (TextView) activity.findViewById(R.id.txtTotalCts),
                txtTotalDiscount = (TextView) activity.findViewById(R.id.txtTotalDiscount),
                txtTotalPrice = (TextView) activity.findViewById(R.id.txtTotalPrice),
                txtTotalAmount = (TextView) activity.findViewById(R.id.txtTotalAmount);

        PVCustomFontTextView txtPrice = activity.findViewById(R.id.txtPrice), txtAmt = activity.findViewById(R.id.txtAmt);
        if (arrList.size() != 0) {
            for (int i = 0; i < arrList.size(); i++) {
                Element element = arrList.get(i);
                // Each of CARAT, ORDER_RATE, RAPPRICE and ORDER_AMOUNT must be a numeric string. A
                // row with a value that fails Double.parseDouble is left out of the totals; its
                // values are all read before any is added.
                try {
                    double cts = Double.parseDouble(element.getCARAT()), price = cts * Double.parseDouble(element.getORDER_RATE()), amount = cts * Double.parseDouble(element.getRAPPRICE()), orderAmount = Double.parseDouble(element.getORDER_AMOUNT());
                    // Only rows that parsed are counted, so the piece count can be lower than the
                    // list size.
                    totalCounter = totalCounter + 1;
                    totalCts = totalCts + cts;
                    totalPrice = totalPrice + price;
                    totalAmount = totalAmount + amount;
                    totalAddFinalAmount = totalAddFinalAmount + orderAmount;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Dividing and multiplying by the same carat total gives back totalPrice at float
            // precision; for example, 2500.0 stays 2500.0f.
            totalPricePerCts = (float) ((totalPrice / totalCts) * totalCts);
            // Average order price per carat, for example 1.5 ct at rate 1000 plus 0.5 ct at rate
            // 2000 gives 2500 / 2.0 = 1250. When no row parsed, totalCts is 0 and this and the
            // later divisions yield NaN, which is passed to the formatters.
            totalAvgPricePerCts = (totalPrice / totalCts);
            // This rebuilds the sum of carat × order rate from the average. It equals totalPrice
            // apart from double rounding.
            totalFinalAmount = totalAvgPricePerCts * totalCts;
            // Average rap price per carat. With a rap amount of 1000 and an ordered amount of 900,
            // the discount below is (0.9 − 1) × 100 = −10.
            totalAvgRap = totalAmount / totalCts;
            // Discount of the ordered amount relative to the rap amount, in percent
            totalAddFinalDisc = ((totalAddFinalAmount / totalAmount) - 1) * 100;

            // Only txtTotalPcs is checked; the other views are assumed present whenever it is.
            if (txtTotalPcs != null) {
                txtTotalPcs.setText(String.valueOf(totalCounter));
                txtTotalCts.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(totalCts)));
                txtTotalDiscount.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(totalAddFinalDisc)));
                // getCURCODE must not return null here; for codes other than USD or INR, the price
                // and amount labels keep their layout text.
                if (loginSavedData.getCURCODE().equals("USD")) {
                    txtPrice.setText(activity.getResources().getString(R.string.Price));
                    txtAmt.setText(activity.getResources().getString(R.string.Amt_Dollar));
                } else if (loginSavedData.getCURCODE().equals("INR")) {
                    txtPrice.setText(activity.getResources().getString(R.string.Price_INR));
                    txtAmt.setText(activity.getResources().getString(R.string.Amt_INR));
                }
                // The price field shows the average per carat, and the amount field shows the
                // rebuilt total.
                txtTotalPrice.setText(globalClass.setDecimalFormatter(String.valueOf(totalAvgPricePerCts)));
                txtTotalAmount.setText(globalClass.setDecimalFormatter(String.valueOf(totalFinalAmount)));
            }
        } else {
            if (txtTotalPcs != null) {
                txtTotalPcs.setText("0");
                txtTotalCts.setText("0.00");
                txtTotalDiscount.setText("0.00");
                // The empty-list totals show a rupee sign for INR and a dollar sign for any other
                // currency code.
                txtTotalPrice.setText(loginSavedData.getCURCODE().equals("INR") ? "0.00 ₹" : "0.00 $");
                txtTotalAmount.setText(loginSavedData.getCURCODE().equals("INR") ? "0.00 ₹" : "0.00 $");
            }
        }
    }

}
