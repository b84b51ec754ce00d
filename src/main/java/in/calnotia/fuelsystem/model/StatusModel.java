/*
 * Gson maps a response onto this class: the "Status" and "Message" keys fill status and message,
 * and "List", "Pump", "TransporterList" and "BranchList" fill four lists of
 * NewInvoiceTranspoterPumpModel rows. Each list starts as an empty ArrayList, so a response
 * lacking one of those keys leaves its getter returning an empty list rather than null.
 */
package in.calnotia.fuelsystem.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StatusModel {

    @SerializedName("Status")
    @Expose
    private Integer status;

    /**
     * The JSON key "List" fills pumpOwnerList; renaming the field keeps the mapping, but changing
     * the annotation value breaks it.
     */
    @SerializedName("List")
    @Expose
    private ArrayList<NewInvoiceTranspoterPumpModel> pumpOwnerList = new ArrayList<>();

    @SerializedName("Pump")
    @Expose
    private ArrayList<NewInvoiceTranspoterPumpModel> pumpList = new ArrayList<>();

    @SerializedName("TransporterList")
    @Expose
    private ArrayList<NewInvoiceTranspoterPumpModel> transporterList = new ArrayList<>();

    /**
     * The key "BranchList" maps to transporterBranchList, read through getTransporterBranchList.
     */
    @SerializedName("BranchList")
    @Expose
    private ArrayList<NewInvoiceTranspoterPumpModel> transporterBranchList = new ArrayList<>();

    @SerializedName("Message")
    @Expose
    private String message;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<NewInvoiceTranspoterPumpModel> getPumpOwnerList() {
        return pumpOwnerList;
    }

    /**
     * Each list setter replaces the reference itself, so passing null makes the matching getter
     * return null.
     */
    public void setPumpOwnerList(ArrayList<NewInvoiceTranspoterPumpModel> pumpOwnerList) {
        this.pumpOwnerList = pumpOwnerList;
    }

    public ArrayList<NewInvoiceTranspoterPumpModel> getTransporterList() {
        return transporterList;
    }

    public void setTransporterList(ArrayList<NewInvoiceTranspoterPumpModel> transporterList) {
        this.transporterList = transporterList;
    }

    public ArrayList<NewInvoiceTranspoterPumpModel> getTransporterBranchList() {
        return transporterBranchList;
    }

    public void setTransporterBranchList(ArrayList<NewInvoiceTranspoterPumpModel> transporterBranchList) {
        this.transporterBranchList = transporterBranchList;
    }

    public ArrayList<NewInvoiceTranspoterPumpModel> getPumpList() {
        return pumpList;
    }

    public void setPumpList(ArrayList<NewInvoiceTranspoterPumpModel> pumpList) {
        this.pumpList = pumpList;
    }
}
