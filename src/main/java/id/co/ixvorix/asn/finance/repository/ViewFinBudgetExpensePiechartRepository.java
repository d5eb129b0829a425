/*
 * Gives standard CRUD, paging and sorting access to the budget-expense pie chart view, keyed by
 * its composite id, and declares no queries of its own.
 */
package id.co.ixvorix.asn.finance.repository;

import id.co.ixvorix.asn.finance.domain.ViewFinBudgetExpensePiechart;
import id.co.ixvorix.asn.finance.domain.ViewFinBudgetExpensePiechartId;

import org.springframework.data.jpa.repository.JpaRepository;

@SuppressWarnings("unused")
public interface ViewFinBudgetExpensePiechartRepository
    extends JpaRepository<ViewFinBudgetExpensePiechart, ViewFinBudgetExpensePiechartId> {
}
