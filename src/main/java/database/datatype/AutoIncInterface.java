package database.datatype;

public interface AutoIncInterface extends TableInterface
// for those tables which support certain type of auto increment ids
{
	public long insertRecord(Record rec, String seqName) throws java.lang.Exception;
}
