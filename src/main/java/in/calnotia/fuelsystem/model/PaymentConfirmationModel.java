/*
 * Invoice and payment figures for one confirmation row, all kept as strings.
 */
package in.calnotia.fuelsystem.model;

public class PaymentConfirmationModel {
    public String ID,PumpName,Transporter,BranchName,PumpOwner,MobileNo,InvoiceNo,InvoiceDate,InvoiceOutstanding,AmountPaid,PaymentDate,PaidOutstanding,TotalAmount,ActualAmount,Details;
}
