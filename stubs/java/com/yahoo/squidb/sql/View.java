// Stand-in for SquiDB (com.yahoo.squidb): a view; the callers declare none.
package com.yahoo.squidb.sql;

public class View {
}
