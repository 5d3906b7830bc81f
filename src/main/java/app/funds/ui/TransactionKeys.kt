/*
 * Gives one transaction key type five more names; all are the same data class, so values pass
 * between them freely and compare equal by id and status alone.
 */
package app.funds.ui

/** A wallet transaction as the transaction lists key it: its id, and its status where one id is listed per status. */
data class TransactionEntry(val transactionId: String, val status: String = "")

typealias FundsItems = TransactionEntry
typealias TransactionLog = TransactionEntry
typealias TransactionRecord = TransactionEntry
typealias TransactionRow = TransactionEntry
typealias TransactionStatusItem = TransactionEntry
