package com.selnemex.kumarjewels.Global;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.widget.TextView;

import com.selnemex.kumarjewels.Activity.Kumar_Application;
import com.selnemex.kumarjewels.Custom.PVCustomFontTextView;
import com.selnemex.kumarjewels.R;

import java.util.List;

/**
 * Sums carats, price and rap amount for the rows and writes piece count, carats, discount, average
 * price per carat and amount into the summary views of the activity.
 */
public class SummaryCalculation {
    private GlobalClass globalClass;
    private List<Element> arrList;
    private SparseBooleanArray sparseBooleanArray;
    private Activity activity;
    private Kumar_Application loginSavedData;
    private double totalCts = 0;
    private double totalPrice = 0;
    private double totalPricePerCts = 0;
    private double totalAvgPricePerCts = 0;
    private double totalAmount = 0;
    private double totalAvgDisc = 0;
    private double totalFinalAmount = 0;
    private double totalAvgRap = 0;
    private int totalCounter = 0;

    public SummaryCalculation(Activity activity, List<Element> arrList, SparseBooleanArray sparseBooleanArray) {
        globalClass = new GlobalClass();
        this.activity = activity;
        this.arrList = arrList;
        this.sparseBooleanArray = sparseBooleanArray;
        loginSavedData = (Kumar_Application) activity.getApplication();


        TextView txtTotalPcs = activity.findViewById(R.id.txtTotalPcs);
        TextView txtTotalCts = activity.findViewById(R.id.txtTotalCts);
        TextView txtTotalDiscount = activity.findViewById(R.id.txtTotalDiscount);
        TextView txtTotalPrice = activity.findViewById(R.id.txtTotalPrice);
        TextView txtTotalAmount = activity.findViewById(R.id.txtTotalAmount);
        PVCustomFontTextView txtPrice =  activity.findViewById(R.id.txtPrice);
        PVCustomFontTextView txtAmt =  activity.findViewById(R.id.txtAmt);


        if (arrList.size() != 0) {
            for (int i = 0; i < arrList.size(); i++) {
                Element element = arrList.get(i);
                try {
                    // A selection array with no true entry means nothing is selected, and then every
                    // row is counted. Otherwise only rows whose index maps to true are counted.
                    if (sparseBooleanArray.indexOfValue(true) >= 0) {

                        if (sparseBooleanArray.get(i, false)) {

                            // Price is carats times price per carat, and amount is carats times
                            // rap price. For example, 1.5 ct at 4000 per carat adds 6000.
                            double cts = Double.parseDouble(element.getCARAT()), price = cts * Double.parseDouble(element.getPRICEPERCRT()), amount = cts * Double.parseDouble(element.getRAPPRICE());
                            totalCounter = totalCounter + 1;
                            totalCts = totalCts + cts;
                            totalPrice = totalPrice + price;
                            totalAmount = totalAmount + amount;
                        }
                    } else {

                        double cts = Double.parseDouble(element.getCARAT()), price = cts * Double.parseDouble(element.getPRICEPERCRT()), amount = cts * Double.parseDouble(element.getRAPPRICE());
                        totalCounter = totalCounter + 1;
                        totalCts = totalCts + cts;
                        totalPrice = totalPrice + price;
                        totalAmount = totalAmount + amount;

                    }


                } catch (Exception e) {
                    // Parse errors are caught per row. The row's values are all read before any is
                    // added, so a row that fails leaves the totals as they were.
                    e.printStackTrace();
                }

            }

            totalPricePerCts = (float) ((totalPrice / totalCts) * totalCts);
            // Average price per carat. For example, 6000 over 1.5 ct gives 4000. When no carats
            // were counted the result is NaN or infinity.
            totalAvgPricePerCts = (totalPrice / totalCts);
            // Gives the percent against rap, negative when below. For example, a price of 6000
            // against a rap amount of 8000 gives -25.
            totalAvgDisc = ((float) ((totalPrice / (totalAmount) * 100))- 100);
            // Equals totalPrice apart from double rounding.
            totalFinalAmount = totalAvgPricePerCts * totalCts;
            totalAvgRap = totalAmount / totalCts;

            // Only txtTotalCts is checked; the other summary views are assumed present whenever it
            // is. (The purchase and offer rows also hold a txtTotalPcs, and a result screen opened
            // over them looks its views up before the old rows leave the activity.)
            if (txtTotalCts != null) {
                txtTotalPcs.setText(String.valueOf(totalCounter));
                txtTotalCts.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(totalCts)));
                txtTotalDiscount.setText(globalClass.setTwoPointDecimalFormatter(String.valueOf(totalAvgDisc)));

                // Labels change only for USD and INR; any other code leaves the current labels.
                if (loginSavedData.getCURCODE().equals("USD")) {
                    txtPrice.setText(activity.getResources().getString(R.string.Price));
                    txtAmt.setText(activity.getResources().getString(R.string.Amt_Dollar));
                }else if(loginSavedData.getCURCODE().equals("INR")){
                    txtPrice.setText(activity.getResources().getString(R.string.Price_INR));
                    txtAmt.setText(activity.getResources().getString(R.string.Amt_INR));
                }

                txtTotalPrice.setText(globalClass.setDecimalFormatter(String.valueOf(totalAvgPricePerCts)));
                txtTotalAmount.setText(globalClass.setDecimalFormatter(String.valueOf(totalFinalAmount)));
            }


        } else {
            // An empty list shows zeros and leaves the currency labels untouched.
            if (txtTotalCts != null) {
                txtTotalPcs.setText("0");
                txtTotalCts.setText("0.00");
                txtTotalDiscount.setText("0.00");
                txtTotalPrice.setText("0.00");
                txtTotalAmount.setText("0.00");
            }
        }
    }
}
