/*
 * Serializable user record with user, pump and contact strings plus an AllowInvoice string.
 */
package in.calnotia.fuelsystem.model;

import java.io.Serializable;

public class UserListModel implements Serializable {
    public String UserID,PumpUserID,Name,City,EmailID,PumpID,PumpName,UserType,Address,MobileNo,AllowInvoice;
}
