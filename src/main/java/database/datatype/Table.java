/*
 * Adds no members of its own and only names TableInterface.
 */
package database.datatype;

public interface Table extends TableInterface {
}
