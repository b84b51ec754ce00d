/*
 * Serializable record of one branch's name, contact details, address and user type.
 */
package in.calnotia.fuelsystem.model;

import java.io.Serializable;

public class BranchModel implements Serializable
{
    public String ID,BranchName,EmailID,Name,Address,City,MobileNo,UserType;
}
