// Stand-in for SquiDB (com.yahoo.squidb): an index; the callers declare none.
package com.yahoo.squidb.sql;

public class Index {
}
