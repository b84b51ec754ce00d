/*
 * Plain string fields for a paid invoice, with payment details, payment id and InvoiceNos.
 */
package in.calnotia.fuelsystem.model;

public class PaidInvoiceModel {
    public String ID,PumpName,Transporter,Branch,PumpOwner,InvoiceNo,InvoiceDate,InvoiceOutstanding,AmountPaid,PaymentDate,PaidOutstanding,PaymentDetails,
            TotalAmount,MobileNo,ActualAmount,Status,Details,InvoiceNos,PaymentID;
   }
