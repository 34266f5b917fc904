/*
 * Builds one bid-entry row for each Element directly inside a given LinearLayout. Each row has two
 * bid inputs, a discount percentage and a price per carat, and the code keeps them in step with
 * each other and with the final discount, price and amount fields. The constructor inflates every
 * row at once through getView, which binds the stone's details and wires both inputs through
 * bidEdtListener. Losing focus on an input, or pressing Enter or Done, runs calculationBID. That
 * method checks the bid against the item's limits and then either fills the other input and the
 * finals or clears them through clearEdtVal. Typed and derived values are mirrored into public
 * fields on each Element, so the list carries the bids, and any rejected bid sets
 * BidActivity.isValid to false.
 */
package com.selnemex.kumarjewels.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selnemex.kumarjewels.Activity.BidActivity;
import com.selnemex.kumarjewels.Activity.Kumar_Application;
import com.selnemex.kumarjewels.Custom.PVCustomFontTextView;
import com.selnemex.kumarjewels.Custom.PVDecimalFilter;
import com.selnemex.kumarjewels.Custom.PVRangeEditTextFilter;
import com.selnemex.kumarjewels.Custom.PVViewCorner;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BidAdapter {
	
	private Activity activity;
	private List<Element> arrList;
	/**
	 * Application object cast from the activity's context; its currency code chooses the price and
	 * amount labels shown in each row.
	 */
	private Kumar_Application loginSavedData;

	private GlobalClass globalClass=new GlobalClass();
	private Enum_Kumar.NavigationType navigationType;

	View convertView;
	private LinearLayout loutEntryBidData;

	/**
	 * Rows are built eagerly, one per list entry, and are never recycled, so an empty list leaves
	 * the layout empty. The layout is cleared first, so a new adapter over the same layout
	 * replaces the old rows instead of appending to them.
	 */
	public BidAdapter(Activity activity, List<Element> arrListParam, Enum_Kumar.NavigationType navigationType, LinearLayout loutEntryBidData) {
		this.activity=activity;
		this.arrList=arrListParam;
		this.navigationType=navigationType;
		this.loutEntryBidData=loutEntryBidData;
		this.loginSavedData=(Kumar_Application) activity.getApplicationContext();

		if(loutEntryBidData != null) {
			loutEntryBidData.removeAllViews();
		}
		for (int i = 0; i < arrList.size(); i++) {
			View view = getView(i);
			loutEntryBidData.addView(view);
		}
	}


	/**
	 * Inflates a fresh row for this position and binds it. The holder is kept as the view's tag,
	 * and the input listeners capture this holder, the Element and the position, so later edits
	 * write back to that list slot.
	 */
	private View getView(int position) {
		View convertView = LayoutInflater.from(activity).inflate(R.layout.raw_bid_list, null, false);

		MyViewHolder myViewHolder=new MyViewHolder();
		
		myViewHolder.imgShape = convertView.findViewById(R.id.imgShape);
		myViewHolder.txtShapeStoneNo = convertView.findViewById(R.id.txtShapeStoneNo);
		myViewHolder.txtCaratVal = convertView.findViewById(R.id.txtCaratVal);
		myViewHolder.txtStatus = convertView.findViewById(R.id.txtStatus);
		myViewHolder.txtCutPolishSymVal = convertView.findViewById(R.id.txtCutPolishSymVal);
		myViewHolder.txtRapTitle = convertView.findViewById(R.id.txtRapTitle);
		myViewHolder.txtDisc = convertView.findViewById(R.id.txtDisc);
		myViewHolder.txtPricePerCts = convertView.findViewById(R.id.txtPricePerCts);
		myViewHolder.txtRapPrice = convertView.findViewById(R.id.txtRapPrice);
		myViewHolder.txtAmount = convertView.findViewById(R.id.txtAmount);

		myViewHolder.txtPrice = convertView.findViewById(R.id.txtPrice);
		myViewHolder.txtAmt = convertView.findViewById(R.id.txtAmt);

		myViewHolder.edtBIDPer = convertView.findViewById(R.id.edtBIDPer);
		myViewHolder.edtBIDPricePerCts = convertView.findViewById(R.id.edtBIDPricePerCts);
		myViewHolder.edtFinalDiscPer = convertView.findViewById(R.id.edtFinalDiscPer);
		myViewHolder.edtFinalPricePerCts = convertView.findViewById(R.id.edtFinalPricePerCts);
		myViewHolder.edtFinalAmount = convertView.findViewById(R.id.edtFinalAmount);

		convertView.setTag(myViewHolder);


		final Element arrItem = arrList.get(position);

		// An empty image path sets resource 0, which leaves the shape image blank.
		if(!globalClass.isEmpty(arrItem.getImagePath())){
			Picasso.with(activity).load(arrItem.getImagePath()).into(myViewHolder.imgShape);
		}else{
			myViewHolder.imgShape.setImageResource(0);
		}

		// The status badge uses the server colour string when one is present and a fixed colour
		// resource otherwise; Color.parseColor throws IllegalArgumentException on a string it
		// cannot parse.
		PVViewCorner pvViewCorner=new PVViewCorner();
		pvViewCorner.setCorner(myViewHolder.txtStatus, !globalClass.isEmpty(arrItem.getWEBSTATUSCOLORCODE())?
				Color.parseColor(arrItem.getWEBSTATUSCOLORCODE()) : activity.getResources().getColor(R.color.C_2BAC00), 0, PVViewCorner.CornerTypeEnum.C_ALL);

		myViewHolder.txtShapeStoneNo.setText(arrItem.getSHAPE_CODE()+" "+arrItem.getSTONE_NO());
		myViewHolder.txtCaratVal.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getCARAT()) +"   "+arrItem.getCOLOR_CODE()+"   "+arrItem.getCLARITY_CODE()+"   "+arrItem.getLAB());
		myViewHolder.txtCutPolishSymVal.setText(arrItem.getCUT_CODE()+"   "+arrItem.getPOLISH_CODE()+"   "+arrItem.getSYMMETRY_CODE()+"   "+arrItem.getFLUORESCENCE_CODE());
		myViewHolder.txtDisc.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getDISCOUNT()));


		// The stone number turns black only when BIDEXIST is empty; otherwise it keeps the
		// layout's colour.
		if(arrItem.getBIDEXIST().equals("")){
			myViewHolder.txtShapeStoneNo.setTextColor(activity.getResources().getColor(R.color.Black));
		}

		globalClass.setRapTitle(activity, myViewHolder.txtRapTitle, loginSavedData.getCURCODE());
		// Only USD and INR change the price and amount labels; any other currency code keeps the
		// layout defaults.
		if(loginSavedData.getCURCODE().equals("USD")){
			myViewHolder.txtPrice.setText(activity.getResources().getString(R.string.Price));
			myViewHolder.txtAmt.setText(activity.getResources().getString(R.string.Amt_Dollar));
		}else if(loginSavedData.getCURCODE().equals("INR")){
			myViewHolder.txtPrice.setText(activity.getResources().getString(R.string.Price_INR));
			myViewHolder.txtAmt.setText(activity.getResources().getString(R.string.Amt_INR));
		}

		myViewHolder.txtRapPrice.setText(arrItem.getRAPDISPLAY());
		myViewHolder.txtPricePerCts.setText(globalClass.setDecimalFormatter(arrItem.getPRICEPERCRT()));
		myViewHolder.txtAmount.setText(globalClass.setDecimalFormatter(arrItem.getAMOUNT()));
		myViewHolder.txtStatus.setText(arrItem.getWEBSTATUSCODE());



		// Each input gets a single range filter, and the rate input also gets a PVDecimalFilter
		// watcher that is added before the bid watcher.
		myViewHolder.edtBIDPer.setFilters(new InputFilter[] { new PVRangeEditTextFilter(2,1) });
		myViewHolder.edtBIDPricePerCts.setFilters(new InputFilter[] { new PVRangeEditTextFilter(10,1) });
		myViewHolder.edtBIDPricePerCts.addTextChangedListener(new PVDecimalFilter(activity, myViewHolder.edtBIDPricePerCts));
		bidEdtListener(myViewHolder.edtBIDPer, myViewHolder.twBidDiscPer, position, arrItem, myViewHolder);
		bidEdtListener(myViewHolder.edtBIDPricePerCts, myViewHolder.twBidPricePerCts, position, arrItem, myViewHolder);


		return convertView;
	}



	/**
	 * Wires one bid input. Focus and editor-action listeners run the calculation, a text watcher
	 * mirrors typing into the Element, and the saved value is restored last.
	 */
	private void bidEdtListener(final EditText editText, final TextWatcher textWatcher, final int pos, final Element arrItemParam, final MyViewHolder myViewHolderParam){

		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Leaving a non-empty field validates it and derives the other bid. Entering an
				// empty field runs both clear calls, which together empty both inputs and all the
				// final fields.
				if(!hasFocus && !globalClass.isEmpty(globalClass.getEdtVal(editText))){
					switch (editText.getId()){
						case R.id.edtBIDPer:
							calculationBID(BIDCalType.BIDBYDISC, globalClass.getEdtVal(editText), arrItemParam, pos, myViewHolderParam);
							break;
						case R.id.edtBIDPricePerCts:
							calculationBID(BIDCalType.BIDBYRATE, globalClass.getEdtVal(editText), arrItemParam, pos, myViewHolderParam);
							break;
					}
				}else if(hasFocus && globalClass.isEmpty(globalClass.getEdtVal(editText))){
					clearEdtVal(myViewHolderParam, BIDCalType.BIDBYDISC, arrItemParam, false);
					clearEdtVal(myViewHolderParam, BIDCalType.BIDBYRATE, arrItemParam, false);
				}
			}
		});

		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				// Enter or Done runs the calculation even when the field is empty, and
				// calculationBID then treats the bid as 0. Returning false lets the keyboard's
				// default handling of the action go on.
				if((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)){
					switch (editText.getId()){
						case R.id.edtBIDPer:
							calculationBID(BIDCalType.BIDBYDISC, globalClass.getEdtVal(editText), arrItemParam, pos, myViewHolderParam);
							break;
						case R.id.edtBIDPricePerCts:
							calculationBID(BIDCalType.BIDBYRATE, globalClass.getEdtVal(editText), arrItemParam, pos, myViewHolderParam);
							break;
					}
				}
				return false;
			}
		});

		if(editText != null && textWatcher != null) editText.removeTextChangedListener(textWatcher);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each change stores the text exactly as shown into the Element field that matches
				// this input.
				switch (editText.getId()){
					case R.id.edtBIDPer:
						arrItemParam.bidDiscPer = s.toString();
						break;
					case R.id.edtBIDPricePerCts:
						arrItemParam.bidPricePerCts = s.toString();
						break;
				}

				// Emptying either bid field wipes both bid inputs and the final values on the
				// Element; when the user empties it, the other field and the finals go from the
				// screen too.
				if(globalClass.isEmpty(s.toString())){
					arrItemParam.bidDiscPer = "";
					arrItemParam.bidPricePerCts = "";
					arrItemParam.bidFinalDiscPer = "";
					arrItemParam.bidFinalAmount = "";
					if(editText.hasFocus()) clearEdtVal(myViewHolderParam, editText.getId() == R.id.edtBIDPer ? BIDCalType.BIDBYDISC : BIDCalType.BIDBYRATE, arrItemParam, false);
				}
				// Puts the same Element back into its slot, so the slot keeps pointing at the
				// object that holds the bid.
				arrList.set(pos, arrItemParam);
			}


			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// The restore runs after the watcher is attached, so setText passes through onTextChanged.
		// An empty saved value resets all four bid fields on the Element, while a non-empty one is
		// written back unchanged.
		switch (editText.getId()){
			case R.id.edtBIDPer:
				editText.setText(arrItemParam.bidDiscPer);
				break;
			case R.id.edtBIDPricePerCts:
				editText.setText(arrItemParam.bidPricePerCts);
				break;
		}
		// Moves the cursor to the end of the restored text.
		editText.setSelection(editText.getText().toString().length());
	}


	/**
	 * Validates one bid and derives the other bid plus the final discount, price per carat and
	 * amount. Each rejection clears the derived fields, sets BidActivity.isValid to false and
	 * shows a toast; success leaves the flag as it is. Results are stored on the Element as
	 * strings and pushed into the row's inputs.
	 */
	public void calculationBID(BIDCalType bidCalType, String edtText, Element arrItem, int pos, MyViewHolder myViewHolderParam){

		double carat=0;
		double pricePerCts=0;
		double rapPrice=0;
		double allowDiscGap=0;
		double allowPerCaratDiscGap=0;
		double lastBidPerCarat=0;
		double edtBidPriceVal=0;

		// A bid or item value that fails to parse rejects the row like a broken limit.
		try {
			// Commas are stripped before parsing, so "4,500" parses as 4500, and empty or null
			// text counts as 0. Missing gap and last-bid values also count as 0.
			edtBidPriceVal = (edtText!=null && !edtText.isEmpty()) ? Double.parseDouble(edtText.replaceAll(",", "")) : 0;
			carat=Double.parseDouble(arrItem.getCARAT());
			pricePerCts=Double.parseDouble(arrItem.getPRICEPERCRT());
			// discount is only checked to be a valid number
			Double.parseDouble(arrItem.getDISCOUNT());
			rapPrice=Double.parseDouble(arrItem.getRAPPRICE());
			allowPerCaratDiscGap=!globalClass.isEmpty(arrItem.getALLOWPERCARATDISCGAP())?Double.parseDouble(arrItem.getALLOWPERCARATDISCGAP()) : 0;
			lastBidPerCarat=!globalClass.isEmpty(arrItem.getLASTBIDPERCARAT())?Double.parseDouble(arrItem.getLASTBIDPERCARAT()) : 0;
			if(!globalClass.isEmpty(arrItem.getALLOWDISCGAP())){
				allowDiscGap=Double.parseDouble(arrItem.getALLOWDISCGAP());
			}
		} catch (Exception e) {
			e.printStackTrace();
			clearEdtVal(myViewHolderParam, bidCalType, arrItem, false);
			BidActivity.isValid = false;
			Toast.makeText(activity, activity.getResources().getString(R.string.Msg_Error_BidDisc_Valid), Toast.LENGTH_SHORT).show();
			return;
		}

		double bidVal=0;
		double bidFinalDiscPer=0;
		double bidFinalAmount=0;

		if(bidCalType==BIDCalType.BIDBYRATE){
			// A bid above the item's price per carat is rejected before any maths. A bid equal to
			// it is allowed and gives a 0% discount.
			if(edtBidPriceVal > pricePerCts){
				clearEdtVal(myViewHolderParam, bidCalType, arrItem, false);
				BidActivity.isValid = false;
				Toast.makeText(activity, "Please Enter BID $/CTS less than "+globalClass.setTwoPointDecimalFormatter(String.valueOf(pricePerCts)), Toast.LENGTH_SHORT).show();
				return;
			}

			// Turns the rate into a discount below the item's price per carat. With a price of
			// 5000 and a bid of 4500, 4500*100/5000 = 90, so bidVal = 10 (%).
			bidVal=(edtBidPriceVal*100)/pricePerCts;
			bidVal=100-bidVal;
			// The final discount is measured against the Rap price and is negative when the bid is
			// below it: with Rap 6000 and a bid of 4500, (4500-6000)/6000*100 = -25. The amount is
			// carat times bid, so 1.5 * 4500 = 6750. Both values round-trip through the
			// two-decimal formatter.
			bidFinalDiscPer=((edtBidPriceVal-rapPrice)/rapPrice)*100;
			bidFinalDiscPer=Double.parseDouble(globalClass.setTwoPointDecimalFormatter(String.valueOf(bidFinalDiscPer)));
			bidFinalAmount=Double.parseDouble(globalClass.setTwoPointDecimalFormatter(String.valueOf(carat*edtBidPriceVal)));

			// Limits apply to the derived discount as on the discount path: it must not exceed the
			// allowed per-carat gap, must keep the minimum gap and the gap between them, and must
			// not exceed the last bid when one exists.
			if(bidVal > allowPerCaratDiscGap) {
				clearEdtVal(myViewHolderParam, bidCalType, arrItem, false);
				BidActivity.isValid = false;
				Toast.makeText(activity, "Max bid limit up to " + globalClass.setTwoPointDecimalFormatter(String.valueOf(allowPerCaratDiscGap)) + " %", Toast.LENGTH_SHORT).show();
				return;
			}else if(bidVal < allowDiscGap || bidVal > (allowPerCaratDiscGap - allowDiscGap)){
				clearEdtVal(myViewHolderParam, bidCalType, arrItem, false);
				BidActivity.isValid = false;
				Toast.makeText(activity, "Please Enter Maximum BID % ", Toast.LENGTH_SHORT).show();
				return;
			}else if(lastBidPerCarat > 0 && bidVal>lastBidPerCarat){
				clearEdtVal(myViewHolderParam, bidCalType, arrItem, false);
				BidActivity.isValid = false;
				Toast.makeText(activity, "Please Enter Maximum Discount "+globalClass.setTwoPointDecimalFormatter(String.valueOf(lastBidPerCarat)), Toast.LENGTH_SHORT).show();
				return;
			}


			// Only the discount is stored formatted. The finals keep Double.toString form such as
			// -25.0, and the final price field shows the raw bid, for example 4500.0.
			arrItem.bidDiscPer = globalClass.setTwoPointDecimalFormatter(String.valueOf(bidVal));
			arrItem.bidFinalDiscPer = String.valueOf(bidFinalDiscPer);
			arrItem.bidFinalAmount = String.valueOf(bidFinalAmount);

			arrList.set(pos, arrItem);

			// Setting edtBIDPer fires its watcher, which stores the same text back into
			// bidDiscPer.
			myViewHolderParam.edtBIDPer.setText(arrItem.bidDiscPer);
			myViewHolderParam.edtFinalDiscPer.setText(arrItem.bidFinalDiscPer);
			myViewHolderParam.edtFinalPricePerCts.setText(String.valueOf(edtBidPriceVal));
			myViewHolderParam.edtFinalAmount.setText(arrItem.bidFinalAmount);

		}else if(bidCalType==BIDCalType.BIDBYDISC){
			// Applies the discount to the item's price per carat: 10% off 5000 gives
			// (100-10)/100*5000 = 4500. The amount is carat times that price, and the final
			// discount is again taken against the Rap price. All three are computed before the
			// limit checks but stored only after every check passes.
			bidVal=100-edtBidPriceVal;
			bidVal=(bidVal/100)*pricePerCts;
			bidFinalAmount=Double.parseDouble(globalClass.setTwoPointDecimalFormatter(String.valueOf(carat*bidVal)));
			bidFinalDiscPer=((bidVal-rapPrice)/rapPrice)*100;
			bidFinalDiscPer=Double.parseDouble(globalClass.setTwoPointDecimalFormatter(String.valueOf(bidFinalDiscPer)));

			// These are the same limits as the rate path, applied straight to the typed discount.
			// With gaps of 2 and 15, an input of 1 fails the minimum, 16 fails the maximum and 14
			// fails the ceiling of 13.
			if(edtBidPriceVal < allowDiscGap){
				clearEdtVal(myViewHolderParam, bidCalType, arrItem, false);
				BidActivity.isValid = false;
				Toast.makeText(activity, "Please Enter Maximum BID % ", Toast.LENGTH_SHORT).show();
				return;
			}else if(edtBidPriceVal > allowPerCaratDiscGap){
				clearEdtVal(myViewHolderParam, bidCalType, arrItem, false);
				BidActivity.isValid = false;
				Toast.makeText(activity, "Please Enter Valid BID % " +globalClass.setTwoPointDecimalFormatter(String.valueOf(allowPerCaratDiscGap)), Toast.LENGTH_SHORT).show();
				return;
			}else if(edtBidPriceVal > (allowPerCaratDiscGap - allowDiscGap)){
				clearEdtVal(myViewHolderParam, bidCalType, arrItem, false);
				BidActivity.isValid = false;
				Toast.makeText(activity, "Please Enter Maximum BID % ", Toast.LENGTH_SHORT).show();
				return;
			}else if(lastBidPerCarat > 0 && edtBidPriceVal > lastBidPerCarat){
				clearEdtVal(myViewHolderParam, bidCalType, arrItem, false);
				BidActivity.isValid = false;
				Toast.makeText(activity, "Please Enter Maximum BID % " +globalClass.setTwoPointDecimalFormatter(String.valueOf(lastBidPerCarat)), Toast.LENGTH_SHORT).show();
				return;
			}


			arrItem.bidFinalDiscPer = String.valueOf(bidFinalDiscPer);
			// The derived rate is stored formatted and is also shown as the final price per carat.
			arrItem.bidPricePerCts = globalClass.setTwoPointDecimalFormatter(String.valueOf(bidVal));
			arrItem.bidFinalAmount = String.valueOf(bidFinalAmount);

			arrList.set(pos, arrItem);

			myViewHolderParam.edtBIDPricePerCts.setText(arrItem.bidPricePerCts);
			myViewHolderParam.edtFinalDiscPer.setText(arrItem.bidFinalDiscPer);
			myViewHolderParam.edtFinalPricePerCts.setText(arrItem.bidPricePerCts);
			myViewHolderParam.edtFinalAmount.setText(arrItem.bidFinalAmount);
		}
	}

	/**
	 * Empties the input opposite to bidCalTypeParam, so a discount calculation clears the rate
	 * field and a rate calculation clears the discount field. It also clears the three final
	 * fields and the matching Element values, and leaves the typed input alone. Once the rows are
	 * wired, emptying the opposite field runs that field's watcher, which resets every bid value
	 * on the Element, including the one for the input still shown.
	 */
	private void clearEdtVal(MyViewHolder myViewHolderParam, BIDCalType bidCalTypeParam, Element arrItemParam, boolean isRefresh){
		switch (bidCalTypeParam){
			case BIDBYDISC:
				myViewHolderParam.edtBIDPricePerCts.setText("");
				arrItemParam.bidPricePerCts = "";
				break;
			case BIDBYRATE:
				myViewHolderParam.edtBIDPer.setText("");
				arrItemParam.bidDiscPer = "";
				break;
		}

		arrItemParam.bidFinalDiscPer = "";
		arrItemParam.bidFinalAmount = "";

		myViewHolderParam.edtFinalDiscPer.setText("");
		myViewHolderParam.edtFinalPricePerCts.setText("");
		myViewHolderParam.edtFinalAmount.setText("");
	}

	/**
	 * Names which input a calculation starts from: BIDBYDISC for the discount percentage and
	 * BIDBYRATE for the price per carat.
	 */
	public enum BIDCalType{
		BIDBYDISC,
		BIDBYRATE
	}


	/**
	 * Caches one row's views. It is stored as the row's tag and captured by that row's listeners,
	 * which read and write its inputs.
	 */
	public class MyViewHolder {
		
		private ImageView imgShape;
		private PVCustomFontTextView txtShapeStoneNo;
		private PVCustomFontTextView txtCaratVal;
		private PVCustomFontTextView txtStatus;
		private PVCustomFontTextView txtCutPolishSymVal;
		private PVCustomFontTextView txtRapTitle;
		private PVCustomFontTextView txtDisc;
		private PVCustomFontTextView txtPricePerCts;
		private PVCustomFontTextView txtRapPrice;
		private PVCustomFontTextView txtAmount;
		
		private PVCustomFontTextView txtPrice;
		private PVCustomFontTextView txtAmt;

		private EditText edtBIDPer;
		private EditText edtBIDPricePerCts;
		private EditText edtFinalDiscPer;
		private EditText edtFinalPricePerCts;
		private EditText edtFinalAmount;
		
		
		private TextWatcher twBidDiscPer;
		private TextWatcher twBidPricePerCts;
	}
}
