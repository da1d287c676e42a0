// Stand-in for SquiDB (com.yahoo.squidb): a cursor over the rows of a query for model class T.
package com.yahoo.squidb.data;

import android.database.Cursor;
import android.database.CursorWrapper;

public class SquidCursor<T extends AbstractModel> extends CursorWrapper {

    public SquidCursor(Cursor cursor) {
        super(cursor);
    }
}
