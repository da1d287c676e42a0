/*
 * Serializable read-only record of one closing entry; every field is exposed as a string,
 * including both update times, and name and status each come as a numbered pair.
 */
package com.alravik.android.bcst.content.entities;

import java.io.Serializable;

public interface Closing extends Serializable {
    String getComments();

    String getId();

    String getName1();

    String getName2();

    String getEntityType();

    String getEntityTypeCode();

    String getGroup();

    String getStatus1();

    String getStatus2();

    String getStatusCode();

    String getUpdateTime();

    String getCounty();

    String getUpdateTimeUnix();

    String getState();

    String getCity();
}
