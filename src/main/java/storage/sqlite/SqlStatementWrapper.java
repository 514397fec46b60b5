/*
 * Extends the program wrapper with statement execution. Binding and close are inherited, while the
 * execute calls go to the same SQLiteStatement, held here with its narrower type.
 */
package storage.sqlite;

import android.database.sqlite.SQLiteStatement;

class SqlStatementWrapper extends SqlProgramWrapper implements db.SqlStatement {

    private final SQLiteStatement statement;

    /* package-private */ SqlStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }
}
