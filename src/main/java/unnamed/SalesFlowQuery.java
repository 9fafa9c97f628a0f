/*
 * Runs one of six read-only sales reports over a createdAt range on a given SQLite connection and
 * returns the rows as an ArrayList. queryType picks the report: totals per payment method, totals
 * per user, full sale rows newest first, top products, per-day totals with cost, or, for any other
 * value, full sale rows oldest first. Each branch binds the range, steps through the result, maps
 * each row to a value object and closes the statement before returning.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class SalesFlowQuery implements Function1 {
  // Selects which report query this instance runs.
  public final byte queryType;

  /**
   * Lower bound of the createdAt range. SQL BETWEEN includes both ends, so a sale stamped exactly
   * at startMillis or endMillis is counted.
   */
  public final long startMillis;

  /**
   * Upper bound, in the same unit as createdAt; the daily query divides createdAt by 1000 to get
   * seconds, so both bounds are epoch milliseconds.
   */
  public final long endMillis;

  public SalesFlowQuery(long startMillis, long endMillis, byte queryType) {
    this.queryType = queryType;
    this.startMillis = startMillis;
    this.endMillis = endMillis;
  }

  @Override
  public final Object invoke(Object input) {
    // Values 0 to 4 select a named report; every other byte, including negatives, falls through to
    // the default chronological listing.
    switch (this.queryType) {
      case 0: {
        SQLiteConnection connection = (SQLiteConnection) input;
        // Forces a NullPointerException on a null connection before any statement is prepared.
        connection.getClass();
        // Only COMPLETED, non-deleted sales count, and COALESCE turns a NULL sum into 0. Groups
        // come out largest total first, and a range with no matching sales yields an empty list.
        SQLiteStatement statement = connection.prepare("\n        SELECT paymentMethod, COUNT(*) AS count, COALESCE(SUM(totalCents), 0) AS totalCents\n        FROM sales WHERE status = 'COMPLETED' AND deleted = 0 AND createdAt BETWEEN ? AND ?\n        GROUP BY paymentMethod ORDER BY totalCents DESC\n        ");
        // The finally block closes the statement whether binding, stepping or mapping throws, and
        // also after the list is returned.
        try {
          statement.bindLong(1, this.startMillis);
          statement.bindLong(2, this.endMillis);
          ArrayList list = new ArrayList();
          while (statement.step()) {
            // Columns are read by position, so their order must match the SELECT list; column 1
            // holds COUNT(*) and is narrowed to int.
            list.add(new PaymentTotal(statement.getText(0), (int) statement.getLong(1), statement.getLong(2)));
          }
          return list;
        } finally {
          statement.close();
        }
      }
      case 1: {
        SQLiteConnection connection = (SQLiteConnection) input;
        connection.getClass();
        // Groups by userId but reads userName, so SQLite takes the name from a row within each
        // user's group. Totals are ordered largest first, as in the payment query.
        SQLiteStatement statement = connection.prepare("\n        SELECT userName, COUNT(*) AS count, COALESCE(SUM(totalCents), 0) AS totalCents\n        FROM sales WHERE status = 'COMPLETED' AND deleted = 0 AND createdAt BETWEEN ? AND ?\n        GROUP BY userId ORDER BY totalCents DESC\n        ");
        try {
          statement.bindLong(1, this.startMillis);
          statement.bindLong(2, this.endMillis);
          ArrayList list = new ArrayList();
          while (statement.step()) {
            list.add(new UserTotal(statement.getText(0), (int) statement.getLong(1), statement.getLong(2)));
          }
          return list;
        } finally {
          statement.close();
        }
      }
      case 2: {
        SQLiteConnection connection = (SQLiteConnection) input;
        connection.getClass();
        // Unlike the grouped reports, this query has no status filter, so every non-deleted sale
        // in the range is returned, newest first.
        SQLiteStatement statement = connection.prepare("SELECT * FROM sales WHERE deleted = 0 AND createdAt BETWEEN ? AND ? ORDER BY createdAt DESC");
        try {
          statement.bindLong(1, this.startMillis);
          statement.bindLong(2, this.endMillis);
          // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
          // fails if a column is absent, so a schema change shows up here before any row is read.
          int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
          int numberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "number");
          int sessionIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sessionId");
          int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "userId");
          int userNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "userName");
          int subtotalCentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "subtotalCents");
          int discountCentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "discountCents");
          int totalCentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "totalCents");
          int paymentMethodIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "paymentMethod");
          int receivedCentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "receivedCents");
          int changeCentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "changeCents");
          int statusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status");
          int voidReasonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "voidReason");
          int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createdAt");
          int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
          int deletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
          int pendingSyncIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pendingSync");
          ArrayList list = new ArrayList();
          // One SaleEntity is built per row; an empty range returns an empty list.
          while (statement.step()) {
            String id = statement.getText(idIndex);
            String number = statement.getText(numberIndex);
            // sessionId and voidReason are the only columns checked with isNull, so they are the
            // only text fields here that may come back null.
            String sessionId = statement.isNull(sessionIdIndex) ? null : statement.getText(sessionIdIndex);
            String userId = statement.getText(userIdIndex);
            String userName = statement.getText(userNameIndex);
            long subtotalCents = statement.getLong(subtotalCentsIndex);
            long discountCents = statement.getLong(discountCentsIndex);
            long totalCents = statement.getLong(totalCentsIndex);
            String paymentMethod = statement.getText(paymentMethodIndex);
            long receivedCents = statement.getLong(receivedCentsIndex);
            long changeCents = statement.getLong(changeCentsIndex);
            String status = statement.getText(statusIndex);
            String voidReason = statement.isNull(voidReasonIndex) ? null : statement.getText(voidReasonIndex);
            long createdAt = statement.getLong(createdAtIndex);
            long updatedAt = statement.getLong(updatedAtIndex);
            // Flags are stored as integers: any nonzero value maps to true, and 0 maps to false.
            boolean deleted = ((int) statement.getLong(deletedIndex)) != 0;
            boolean pendingSync = ((int) statement.getLong(pendingSyncIndex)) != 0;
            list.add(new SaleEntity(id, number, sessionId, userId, userName, subtotalCents, discountCents, totalCents, paymentMethod, receivedCents, changeCents, status, voidReason, createdAt, updatedAt, deleted, pendingSync));
          }
          return list;
        } finally {
          statement.close();
        }
      }
      case 3: {
        SQLiteConnection connection = (SQLiteConnection) input;
        connection.getClass();
        // Returns the top 20 products by revenue from completed, non-deleted sales whose item rows
        // are also not deleted. Cost is computed per item row and truncated by CAST before
        // summing: quantity 1.5 at 333 cents gives 499.5, which is stored as 499.
        SQLiteStatement statement = connection.prepare("\n        SELECT i.productId, i.productName, SUM(i.quantity) AS quantity,\n               SUM(i.lineTotalCents) AS totalCents,\n               SUM(CAST(i.quantity * i.unitCostCents AS INTEGER)) AS costCents\n        FROM sale_items i JOIN sales s ON s.id = i.saleId\n        WHERE s.status = 'COMPLETED' AND s.deleted = 0 AND i.deleted = 0 AND s.createdAt BETWEEN ? AND ?\n        GROUP BY i.productId ORDER BY totalCents DESC LIMIT 20\n        ");
        try {
          statement.bindLong(1, this.startMillis);
          statement.bindLong(2, this.endMillis);
          ArrayList list = new ArrayList();
          while (statement.step()) {
            // The summed quantity is read with getDouble, keeping any fractional part; revenue and
            // cost are read as longs.
            list.add(new ProductTotal(statement.getText(0), statement.getText(1), statement.getDouble(2), statement.getLong(3), statement.getLong(4)));
          }
          return list;
        } finally {
          statement.close();
        }
      }
      case 4: {
        SQLiteConnection connection = (SQLiteConnection) input;
        connection.getClass();
        // createdAt / 1000 turns milliseconds into seconds for 'unixepoch', for example 86400000
        // becomes 86400, and 'localtime' buckets each sale by its local-time date. The LEFT JOIN
        // keeps days whose sales have no item rows, with cost defaulting to 0. Because the day
        // text is zero-padded, it sorts in calendar order.
        SQLiteStatement statement = connection.prepare("\n        SELECT d.day AS day, d.count AS count, d.totalCents AS totalCents, COALESCE(c.costCents, 0) AS costCents\n        FROM (\n            SELECT strftime('%Y-%m-%d', createdAt / 1000, 'unixepoch', 'localtime') AS day,\n                   COUNT(*) AS count, SUM(totalCents) AS totalCents\n            FROM sales\n            WHERE status = 'COMPLETED' AND deleted = 0 AND createdAt BETWEEN ? AND ?\n            GROUP BY day\n        ) d\n        LEFT JOIN (\n            SELECT strftime('%Y-%m-%d', s.createdAt / 1000, 'unixepoch', 'localtime') AS day,\n                   SUM(CAST(i.quantity * i.unitCostCents AS INTEGER)) AS costCents\n            FROM sale_items i JOIN sales s ON s.id = i.saleId\n            WHERE s.status = 'COMPLETED' AND s.deleted = 0 AND i.deleted = 0 AND s.createdAt BETWEEN ? AND ?\n            GROUP BY day\n        ) c ON c.day = d.day\n        ORDER BY d.day\n        ");
        try {
          // The range is bound twice: once for the sales totals, once for the cost subquery.
          statement.bindLong(1, this.startMillis);
          statement.bindLong(2, this.endMillis);
          statement.bindLong(3, this.startMillis);
          statement.bindLong(4, this.endMillis);
          ArrayList list = new ArrayList();
          while (statement.step()) {
            // Columns in SELECT order: day text, sale count narrowed to int, total cents and cost
            // cents.
            list.add(new DayTotal(statement.getText(0), (int) statement.getLong(1), statement.getLong(2), statement.getLong(3)));
          }
          return list;
        } finally {
          statement.close();
        }
      }
      default: {
        SQLiteConnection connection = (SQLiteConnection) input;
        connection.getClass();
        // Same mapping as the newest-first listing, but ordered by ascending createdAt, so the
        // oldest sale comes first.
        SQLiteStatement statement = connection.prepare("\n        SELECT * FROM sales WHERE deleted = 0 AND createdAt BETWEEN ? AND ? ORDER BY createdAt\n        ");
        try {
          statement.bindLong(1, this.startMillis);
          statement.bindLong(2, this.endMillis);
          int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
          int numberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "number");
          int sessionIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sessionId");
          int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "userId");
          int userNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "userName");
          int subtotalCentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "subtotalCents");
          int discountCentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "discountCents");
          int totalCentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "totalCents");
          int paymentMethodIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "paymentMethod");
          int receivedCentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "receivedCents");
          int changeCentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "changeCents");
          int statusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status");
          int voidReasonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "voidReason");
          int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createdAt");
          int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updatedAt");
          int deletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleted");
          int pendingSyncIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pendingSync");
          ArrayList list = new ArrayList();
          while (statement.step()) {
            String id = statement.getText(idIndex);
            String number = statement.getText(numberIndex);
            String sessionId = statement.isNull(sessionIdIndex) ? null : statement.getText(sessionIdIndex);
            String userId = statement.getText(userIdIndex);
            String userName = statement.getText(userNameIndex);
            long subtotalCents = statement.getLong(subtotalCentsIndex);
            long discountCents = statement.getLong(discountCentsIndex);
            long totalCents = statement.getLong(totalCentsIndex);
            String paymentMethod = statement.getText(paymentMethodIndex);
            long receivedCents = statement.getLong(receivedCentsIndex);
            long changeCents = statement.getLong(changeCentsIndex);
            String status = statement.getText(statusIndex);
            String voidReason = statement.isNull(voidReasonIndex) ? null : statement.getText(voidReasonIndex);
            long createdAt = statement.getLong(createdAtIndex);
            long updatedAt = statement.getLong(updatedAtIndex);
            boolean deleted = ((int) statement.getLong(deletedIndex)) != 0;
            boolean pendingSync = ((int) statement.getLong(pendingSyncIndex)) != 0;
            list.add(new SaleEntity(id, number, sessionId, userId, userName, subtotalCents, discountCents, totalCents, paymentMethod, receivedCents, changeCents, status, voidReason, createdAt, updatedAt, deleted, pendingSync));
          }
          return list;
        } finally {
          statement.close();
        }
      }
    }
  }
}
