/*
 * Holds one pending invoice as strings with getters and setters, a selection flag and an edit
 * value. getBalancePayable derives the amount due on each call from TotalAmount minus either
 * Discount or Deduction. It picks between the two by the "role" string read from
 * SecurePreferences, so it needs a Context.
 */
package in.calnotia.fuelsystem.model;

import android.content.Context;

import in.calnotia.fuelsystem.helper.AppConstant;
import in.calnotia.fuelsystem.helper.SecurePreferences;

import java.io.Serializable;

public class PendingInvoiceModel implements Serializable {
    /**
     * TotalAmount defaults to an empty string, which getBalancePayable reads as a total of zero;
     * Outstanding also starts empty, and the remaining strings start null.
     */
    public String ID,Transporter,BranchName,PumpOwner,
                 InvoiceNo,InvoiceDate,InvoiceOutstanding,Discount,
            AmountPaid,PumpName,ActualAmount,MobileNo,TotalAmount="",Outstanding="";
    /**
     * Selection flag read by both getSelected and isSelected; false until setSelected changes it.
     */
    public boolean isSelected=false;

    public boolean getSelected()
    {
        return isSelected;
    }
    public void setSelected(boolean isSelected)
    {
        this.isSelected=isSelected;
    }
    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.TotalAmount = totalAmount;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        this.Discount = discount;
    }

    public String getAmountPaid() {
        return AmountPaid;
    }

    public void setAmountPaid(String amountPaid) {
        this.AmountPaid = amountPaid;
    }

    public String getOutstanding() {
        return Outstanding;
    }

    public void setOutstanding(String outstanding) {
        this.Outstanding = outstanding;
    }

    /**
     * Package-private deduction, empty by default, subtracted in getBalancePayable for any role
     * other than the two transporter roles.
     */
    String Deduction="";

    public String getDeduction() {
        return Deduction;
    }

    public void setDeduction(String deduction) {
        this.Deduction = deduction;
    }
    /**
     * The role match ignores case and covers both transporter and transporter branch; for a
     * transporter, TotalAmount "1500" with Discount "100" gives "1400.0". An empty amount counts
     * as 0, and text that is not a number makes parseDouble throw NumberFormatException.
     */
    public String getBalancePayable(Context context)
    {
        double total=0; double discount=0;
        // An empty TotalAmount leaves total at 0, so a Deduction of "50" yields "-50.0".
        if(!getTotalAmount().isEmpty())
         total=Double.parseDouble(getTotalAmount());

        // transporters subtract the discount, other roles the deduction
        if(SecurePreferences.getStringPreference(context,"role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(context,"role").equalsIgnoreCase(AppConstant.transporter_branch))
        {
            if(!getDiscount().isEmpty())
                discount=Double.parseDouble(getDiscount());
        }else
            {
                if(!getDeduction().isEmpty())
                    discount=Double.parseDouble(getDeduction());

            }

        // Concatenating with an empty string gives Java's double text, so 1400 comes back as
        // "1400.0", not "1400".
        return  (total-discount)+"";
    }

    /**
     * Only stores BalancePayable; getBalancePayable never reads that field and always recomputes
     * from the amounts.
     */
    public void setBalancePayable(String balancePayable) {
        BalancePayable = balancePayable;
    }

    /**
     * BalancePayable and edit_value are package-private and start empty; edit_value is reached
     * here only through its getter and setter.
     */
    String BalancePayable="",edit_value="";

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTransporter() {
        return Transporter;
    }

    public void setTransporter(String transporter) {
        Transporter = transporter;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        InvoiceNo = invoiceNo;
    }

    public String getInvoiceDate() {
        return InvoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        InvoiceDate = invoiceDate;
    }

    public String getPumpOwner() {
        return PumpOwner;
    }

    public void setPumpOwner(String pumpOwner) {
        PumpOwner = pumpOwner;
    }

    public String getPumpName() {
        return PumpName;
    }

    public void setPumpName(String pumpName) {
        PumpName = pumpName;
    }

    public String getInvoiceOutstanding() {
        return InvoiceOutstanding;
    }

    public void setInvoiceOutstanding(String invoiceOutstanding) {
        InvoiceOutstanding = invoiceOutstanding;
    }

    public String getActualAmount() {
        return ActualAmount;
    }

    public void setActualAmount(String actualAmount) {
        ActualAmount = actualAmount;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    /**
     * Returns the same flag as getSelected, so either name reads isSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public String getEdit_value() {
        return edit_value;
    }

    public void setEdit_value(String edit_value) {
        this.edit_value = edit_value;
    }
}
