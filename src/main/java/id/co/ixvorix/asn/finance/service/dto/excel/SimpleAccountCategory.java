/*
 * Pairs a category name with its list of SimpleAccount entries. The constructor and setter keep
 * the list reference they receive without copying it, so later changes through either reference
 * are seen by both.
 */
package id.co.ixvorix.asn.finance.service.dto.excel;

import java.util.List;

public class SimpleAccountCategory {
    private String name;
    private List<SimpleAccount> accounts;

    public void setName(String name) {
        this.name = name;
    }

    public void setAccounts(List<SimpleAccount> accounts) {
        this.accounts = accounts;
    }

    public String getName() {
        return name;
    }

    public List<SimpleAccount> getAccounts() {
        return accounts;
    }

    public SimpleAccountCategory(String name, List<SimpleAccount> accounts) {
        this.name = name;
        this.accounts = accounts;
    }

    public SimpleAccountCategory() {
    }
}
