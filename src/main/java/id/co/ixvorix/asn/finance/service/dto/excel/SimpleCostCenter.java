/*
 * A mutable holder of three values. It is created whole through the three-argument constructor, or
 * empty and then filled by the setters.
 */
package id.co.ixvorix.asn.finance.service.dto.excel;

/**
 * A cost center as the budget export lists it: id, finance code and name.
 */
public class SimpleCostCenter {

    private Integer id;

    private String code;

    private String name;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Stores the values unchecked, so any of them may be null.
     */
    public SimpleCostCenter(Integer id, String code, String name) {
        this.id = id;
        this.code = code;
        this.name = name;
    }

    /**
     * With this constructor all three fields start as null.
     */
    public SimpleCostCenter() {
    }
}
