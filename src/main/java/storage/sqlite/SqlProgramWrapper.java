/*
 * Adapts an Android SQLiteProgram to the db.SqlProgram interface by forwarding each bind and close
 * call unchanged to the wrapped program. Callers of the interface never touch the Android type
 * directly.
 */
package storage.sqlite;

import android.database.sqlite.SQLiteProgram;

class SqlProgramWrapper implements db.SqlProgram {

    private final SQLiteProgram program;

    /* package-private */ SqlProgramWrapper(SQLiteProgram program) {
        this.program = program;
    }

    /**
     * Bind indices follow SQLite's convention of starting at 1.
     */
    @Override
    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public void close() {
        program.close();
    }

    @Override
    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    @Override
    public void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public void bindString(int index, String value) {
        program.bindString(index, value);
    }
}
