/*
 * Totals an offer list and writes the results into summary views it looks up in the activity. The
 * results are pieces, carats, a discount built from offer amounts against Rap amounts, the average
 * offer price per carat and the resulting amount. All the work happens in the constructor, so
 * creating an instance is what refreshes the summary. The price and amount labels depend on the
 * currency code held by the application object.
 */
package com.selnemex.kumarjewels.Global;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.widget.TextView;

import com.selnemex.kumarjewels.Activity.Kumar_Application;
import com.selnemex.kumarjewels.R;

import java.util.List;

public class SummaryOfferCalculation {
    private GlobalClass globalClass;
    private List<Element> arrList;
    private SparseBooleanArray sparseBooleanArray;
    private Activity activity;
    private Kumar_Application loginSavedData;
    private double singleCts = 0, singlePrice = 0, singleDiscount = 0, singleAmount = 0, singleFancyAmount = 0, singleFinalAmount = 0, singleAvgPricePerCts = 0, singleAvgDisc = 0, singlePricePerCts = 0, singleAvgRap = 0;
    private double totalCts = 0, totalPrice = 0, totalPricePerCts = 0, totalAvgPricePerCts = 0, totalAmount = 0, totalAvgDisc = 0, totalFinalAmount = 0, totalAvgRap = 0, totalAddFinalDisc = 0, totalAddFinalAmount = 0;
    private int totalCounter = 0;

    public SummaryOfferCalculation(Activity activity, List<Element> arrList, SparseBooleanArray sparseBooleanArray) {
        globalClass = new GlobalClass();
        this.activity = activity;
        this.arrList = arrList;
        this.sparseBooleanArray = sparseBooleanArray;
        loginSavedData = (Kumar_Application) activity.getApplication();
        globalClass.init();

        TextView txtTotalPcs = activity.findViewById(R.id.txtTotalPcs);
        TextView txtTotalCts = activity.findViewById(R.id.txtTotalCts);
        TextView txtTotalDiscount = activity.findViewById(R.id.txtTotalDiscount);
        TextView txtTotalPrice = activity.findViewById(R.id.txtTotalPrice);
        TextView txtTotalAmount = activity.findViewById(R.id.txtTotalAmount);
        TextView txtPrice =  activity.findViewById(R.id.txtPrice);
        TextView txtAmt =  activity.findViewById(R.id.txtAmt);

        // The selection array is ignored here. A row with a value that fails Double.parseDouble is
        // left out of the totals; its values are all read before any is added.
        if (arrList.size() != 0) {
            for (int i = 0; i < arrList.size(); i++) {
                Element element = arrList.get(i);
                try {
                    // For each row, price is carats times offer price per carat and amount is
                    // carats times RAPPRICE, while OFFER_AMOUNT is used as given. For example, 2
                    // ct at 4000 offer and 5000 Rap gives price 8000 and amount 10000.
                    double cts = Double.parseDouble(element.getCARAT()), price = cts * Double.parseDouble(element.getOFFER_PRICEPERCRT()), amount = cts * Double.parseDouble(element.getRAPPRICE()), offerAmount = Double.parseDouble(element.getOFFER_AMOUNT());
                    totalCounter = totalCounter + 1;
                    totalCts = totalCts + cts;
                    totalPrice = totalPrice + price;
                    totalAmount = totalAmount + amount;
                    totalAddFinalAmount = totalAddFinalAmount + offerAmount;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            totalPricePerCts = (float) ((totalPrice / totalCts) * totalCts);
            // Average offer price per carat: 8000 over 2 ct gives 4000. When no carats were
            // counted the result is NaN.
            totalAvgPricePerCts = ((totalPrice / totalCts));
            // Equals totalPrice apart from double rounding.
            totalFinalAmount = totalAvgPricePerCts * totalCts;
            totalAvgRap = totalAmount / totalCts;
            // Discount as a percentage of the Rap total: offer amounts of 9000 against 10000 give
            // (0.9 - 1) * 100 = -10. A zero Rap total gives NaN or infinity.
            totalAddFinalDisc = (totalAddFinalAmount / totalAmount - 1) * 100;

            // Only txtTotalPcs is checked before the other summary views are written.
            if (txtTotalPcs != null) {
                txtTotalPcs.setText(String.valueOf(totalCounter));
                txtTotalCts.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(totalCts)));
                txtTotalDiscount.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(totalAddFinalDisc)));

                // A currency code other than USD or INR leaves both labels unchanged.
                if (loginSavedData.getCURCODE().equals("USD")) {
                    txtPrice.setText(activity.getResources().getString(R.string.Price));
                    txtAmt.setText(activity.getResources().getString(R.string.Amt_Dollar));
                }else if(loginSavedData.getCURCODE().equals("INR")){
                    txtPrice.setText(activity.getResources().getString(R.string.Price_INR));
                    txtAmt.setText(activity.getResources().getString(R.string.Amt_INR));
                }

                // The amount shown is the average price times carats, not the OFFER_AMOUNT sum
                // used for the discount, so the two disagree whenever a row's OFFER_AMOUNT differs
                // from its carats times offer price.
                txtTotalPrice.setText(globalClass.setDecimalFormatter(String.valueOf(totalAvgPricePerCts)));
                txtTotalAmount.setText(globalClass.setDecimalFormatter(String.valueOf(totalFinalAmount)));
            }


        } else {
            if (txtTotalPcs != null) {
                txtTotalPcs.setText("0");
                txtTotalCts.setText("0.00");
                txtTotalDiscount.setText("0.00");
                // The empty-list price and amount carry " ₹" for INR and " $" for any other currency
                // code, unlike SummaryCalculation.
                txtTotalPrice.setText(loginSavedData.getCURCODE().equals("INR") ? "0.00 ₹" : "0.00 $");
                txtTotalAmount.setText(loginSavedData.getCURCODE().equals("INR") ? "0.00 ₹" : "0.00 $");
            }
        }


    }
}
