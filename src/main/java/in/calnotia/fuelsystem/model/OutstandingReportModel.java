/*
 * Outstanding invoice row of strings; only Deduction starts as an empty string.
 */
package in.calnotia.fuelsystem.model;

public class OutstandingReportModel {
    public String ID,PumpName,Branch,PumpOwner,InvoiceNo,InvoiceDate,InvoiceOutstanding,AmountPaid,PaymentDate,PaidOutstanding,TotalAmount,ActualAmount,Details,Deduction="";
}
