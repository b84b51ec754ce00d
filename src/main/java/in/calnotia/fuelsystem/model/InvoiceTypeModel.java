package in.calnotia.fuelsystem.model;

/**
 * An invoice-type spinner entry: the id sent as invoice_typeId and the name shown.
 */
public class InvoiceTypeModel {
    String id, name;

    public InvoiceTypeModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
