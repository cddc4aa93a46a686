/*
 * Record type whose no-argument constructor passes null to the CommonRecord constructor.
 */
package util;

import database.datatype.CommonRecord;

class NetRecord extends CommonRecord {
  public NetRecord() {
    super(null);
  }

}
