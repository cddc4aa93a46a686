package util;

import java.util.LinkedHashMap;

/**
 * a HashMap that keeps the insertion order of its keys
 */
public class InsertionOrderedHashMap extends LinkedHashMap {
}
