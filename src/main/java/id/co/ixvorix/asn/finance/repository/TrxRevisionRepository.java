/*
 * Gives CRUD, paging and Querydsl predicate queries over TrxRevision rows keyed by Long, with no
 * queries of its own.
 */
package id.co.ixvorix.asn.finance.repository;

import id.co.ixvorix.asn.finance.domain.TrxRevision;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

public interface TrxRevisionRepository extends JpaRepository<TrxRevision, Long>, QuerydslPredicateExecutor<TrxRevision> {

}
