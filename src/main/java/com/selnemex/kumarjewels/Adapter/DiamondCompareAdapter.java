/*
 * Fills one RecyclerView row per element to compare diamonds side by side, showing 22 properties
 * of each element in the row's text views. A property goes through GlobalClass.isEmpty first, and
 * "-" is written for any value it reports empty. Carat is the only property reformatted, through
 * setTwoPointDecimalFormatter; every other value is shown as given. Rows set no click handling.
 */
package com.selnemex.kumarjewels.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.R;

import java.util.List;

public class DiamondCompareAdapter extends RecyclerView.Adapter<DiamondCompareAdapter.MyViewHolder> {

    Activity Activity;
    List<Element> arrList;
    GlobalClass globalClass = new GlobalClass();
    Interface_Kumar.OnCompareSuccessInterface OnCompareSuccessInterface;
    public DiamondCompareAdapter(Activity activity, List<Element> arrList, Interface_Kumar.OnCompareSuccessInterface onCompareSuccessInterface) {
        this.Activity = activity;
        this.arrList = arrList;
        this.OnCompareSuccessInterface = onCompareSuccessInterface;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row root's layout_ attributes from the XML are not
        // applied and RecyclerView gives the row default layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_compare_data,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Element arrItem = arrList.get(position);
        // One try block covers all 22 fields, so an exception on one line skips the lines after
        // it, and those views keep whatever a recycled holder showed before.
        try {
            // Each field follows the same pattern: the value if GlobalClass.isEmpty says it is not
            // empty, otherwise "-", so a blank shape reads "-".
            holder.txtShape.setText(!globalClass.isEmpty(arrItem.getSHAPE_CODE()) ? arrItem.getSHAPE_CODE() : "-");
            holder.txtPricePerCarat.setText( !globalClass.isEmpty(arrItem.getPRICEPERCRT()) ? arrItem.getPRICEPERCRT() : "-");
            holder.txtDiscount.setText( !globalClass.isEmpty(arrItem.getDISCOUNT()) ? arrItem.getDISCOUNT() : "-");
            holder.txtAmount.setText( !globalClass.isEmpty(arrItem.getAMOUNT()) ? arrItem.getAMOUNT() : "-");
            holder.txtRapPrice.setText( !globalClass.isEmpty(arrItem.getRAPDISPLAY()) ? arrItem.getRAPDISPLAY() : "-");
            // Carat is the only value passed through GlobalClass.setTwoPointDecimalFormatter
            // before it is displayed.
            holder.txtCaratWeight.setText( !globalClass.isEmpty(arrItem.getCARAT()) ? globalClass.setTwoPointDecimalFormatter(arrItem.getCARAT()) : "-");
            holder.txtColor.setText( !globalClass.isEmpty(arrItem.getCOLOR_CODE()) ? arrItem.getCOLOR_CODE() : "-");
            holder.txtClarity.setText( !globalClass.isEmpty(arrItem.getCLARITY_CODE()) ? arrItem.getCLARITY_CODE() : "-");
            holder.txtCut.setText( !globalClass.isEmpty(arrItem.getCUT_CODE()) ? arrItem.getCUT_CODE() : "-");
            holder.txtPolish.setText( !globalClass.isEmpty(arrItem.getPOLISH_CODE()) ? arrItem.getPOLISH_CODE() : "-");
            holder.txtSym.setText( !globalClass.isEmpty(arrItem.getSYMMETRY_CODE()) ? arrItem.getSYMMETRY_CODE() : "-");
            holder.txtFluor.setText( !globalClass.isEmpty(arrItem.getFLUORESCENCE_CODE()) ? arrItem.getFLUORESCENCE_CODE() : "-");
            holder.txtTinge.setText( !globalClass.isEmpty(arrItem.getHUE()) ? arrItem.getHUE() : "-");
            holder.txtTableDisc.setText( !globalClass.isEmpty(arrItem.getTABLEDIAMETERPER()) ? arrItem.getTABLEDIAMETERPER() : "-");
            holder.txtTotalDepthDisc.setText( !globalClass.isEmpty(arrItem.getTOTALDEPTHPER()) ? arrItem.getTOTALDEPTHPER() : "-");
            // The measurements view is filled from getLWD.
            holder.txtMeas.setText( !globalClass.isEmpty(arrItem.getLWD()) ? arrItem.getLWD() : "-");
            holder.txtBlack.setText( !globalClass.isEmpty(arrItem.getBlackinclusion()) ? arrItem.getBlackinclusion() : "-");
            holder.txtWhite.setText( !globalClass.isEmpty(arrItem.getWhiteinclusion()) ? arrItem.getWhiteinclusion() : "-");
            holder.txtMilky.setText( !globalClass.isEmpty(arrItem.getMILKY()) ? arrItem.getMILKY() : "-");
            holder.txtEyeClear.setText( !globalClass.isEmpty(arrItem.getEYECLEAN()) ? arrItem.getEYECLEAN() : "-");
            holder.txtHA.setText( !globalClass.isEmpty(arrItem.getHA()) ? arrItem.getHA() : "-");
            holder.txtType2A.setText( !globalClass.isEmpty(arrItem.getTYPE2A()) ? arrItem.getTYPE2A() : "-");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One row per element; the count follows the list that was passed in, without a copy.
        return arrList.size();
    }

    /**
     * Looks up all 22 text views once per holder, so binding a recycled row does no view lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView txtShape,txtPricePerCarat,txtDiscount,txtAmount,txtRapPrice,txtCaratWeight,txtColor,txtClarity,txtCut,txtPolish,txtSym,txtFluor,txtTinge,
        txtTableDisc,txtTotalDepthDisc,txtMeas,txtBlack,txtWhite,txtMilky,txtEyeClear,txtHA,txtType2A;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtShape= itemView.findViewById(R.id.txtShape);
            txtPricePerCarat= itemView.findViewById(R.id.txtPricePerCarat);
            txtDiscount= itemView.findViewById(R.id.txtDiscount);
            txtAmount= itemView.findViewById(R.id.txtAmount);
            txtRapPrice= itemView.findViewById(R.id.txtRapPrice);
            // The carat view's id is txtCarat, which differs from the field name txtCaratWeight.
            txtCaratWeight= itemView.findViewById(R.id.txtCarat);
            txtColor= itemView.findViewById(R.id.txtColor);
            txtClarity= itemView.findViewById(R.id.txtClarity);
            txtCut= itemView.findViewById(R.id.txtCut);
            txtPolish= itemView.findViewById(R.id.txtPolish);
            txtSym= itemView.findViewById(R.id.txtSym);
            txtFluor= itemView.findViewById(R.id.txtFluor);
            txtTinge= itemView.findViewById(R.id.txtTinge);
            txtTableDisc= itemView.findViewById(R.id.txtTableDisc);
            txtTotalDepthDisc= itemView.findViewById(R.id.txtTotalDepthDisc);
            txtMeas= itemView.findViewById(R.id.txtMeas);
            txtBlack= itemView.findViewById(R.id.txtBlack);
            txtWhite= itemView.findViewById(R.id.txtWhite);
            txtMilky= itemView.findViewById(R.id.txtMilky);
            txtEyeClear= itemView.findViewById(R.id.txtEyeClear);
            txtHA= itemView.findViewById(R.id.txtHA);
            txtType2A= itemView.findViewById(R.id.txtType2A);

        }
    }


}
