/*
 * A mutable holder for an account's id, code and name. It is filled either through the all-fields
 * constructor or through the empty one and then the setters.
 */
package id.co.ixvorix.asn.finance.service.dto.excel;

/**
 * An account as the budget export lists it: id, code and name.
 */
public class SimpleAccount {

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
     * Arguments are stored as given; nulls are allowed.
     */
    public SimpleAccount(Integer id, String code, String name) {
        this.id = id;
        this.code = code;
        this.name = name;
    }

    /**
     * Leaves every field null until the setters run.
     */
    public SimpleAccount() {
    }
}
