-- Stand-in for the Oracle database nts1 that the reports read (Oracle can't be had here):
-- run by H2 in Oracle mode, e.g. jdbc:h2:mem:nts1;MODE=Oracle;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'stubs/oracle/nts1.sql'
-- It may run again on each connection: everything is created only when missing.
CREATE USER IF NOT EXISTS REPORT_USER PASSWORD 'PASSWORD' ADMIN;
CREATE USER IF NOT EXISTS DB_USER PASSWORD 'DB_PASSWORD' ADMIN;

CREATE TABLE IF NOT EXISTS COUNTRY (CEN_CODE VARCHAR2(3) PRIMARY KEY, CEN_NAME VARCHAR2(40));
CREATE TABLE IF NOT EXISTS BUYER_MAKER (BYMKR_SEQ NUMBER(10) PRIMARY KEY, BYMKR_BRIEF VARCHAR2(40),
    BYMKR_ADDR1 VARCHAR2(60), BYMKR_ADDR2 VARCHAR2(60), BYMKR_ADDR3 VARCHAR2(60), BYMKR_ADDR4 VARCHAR2(60),
    BYMKR_TEL1 VARCHAR2(20));
CREATE TABLE IF NOT EXISTS PROD_HEAD (PROD_HEAD_PK NUMBER(10) PRIMARY KEY, PROD_BUYER NUMBER(10), PROD_MAKER NUMBER(10),
    PROD_CNTY_CODE VARCHAR2(3), RECORD_DELETE_FLAG CHAR(1));
CREATE TABLE IF NOT EXISTS PRODUCTION (PROD_HEAD_PK NUMBER(10) PRIMARY KEY, PROD_SC_NO VARCHAR2(15),
    PROD_CRRSPNDNT VARCHAR2(40), PROD_PYT_TRM VARCHAR2(40), PROD_BYR_SC_ISSUE DATE,
    PROD_SC_HEAD_RMRK VARCHAR2(200), PROD_SC_PRC_TRM VARCHAR2(10), PROD_SC_CURRENCY VARCHAR2(5),
    PROD_SC_DEST VARCHAR2(40), PROD_SC_END_RMRK VARCHAR2(200), PROD_CT_HEAD_RMRK VARCHAR2(200),
    PROD_CT_DEST VARCHAR2(40), PROD_CT_END_RMRK VARCHAR2(200), PROD_SHIP_SMPL VARCHAR2(4),
    PROD_PROD_SMPL VARCHAR2(4), RECORD_DELETE_FLAG CHAR(1));
-- one row a style of a production, with its SC (buyer) and CT (maker) terms
CREATE TABLE IF NOT EXISTS STYLE (STY_SEQ NUMBER(10) PRIMARY KEY, PROD_HEAD_PK NUMBER(10), STY_STYLE VARCHAR2(10),
    STY_PO VARCHAR2(10), STY_QTY NUMBER(10), STY_PRICE NUMBER(10,2), STY_SC_DEL_DATE DATE, SC_REMARK VARCHAR2(200),
    STY_CT_PRICE NUMBER(10,2), STY_CT_CURRENCY VARCHAR2(5), STY_CT_PRC_TRM VARCHAR2(10), STY_CT_DEL_DATE DATE,
    CT_REMARK VARCHAR2(200), RECORD_DELETE_FLAG CHAR(1));

CREATE OR REPLACE VIEW V_ORDER_DOC AS
SELECT S.PROD_HEAD_PK, S.STY_SEQ, S.STY_STYLE, S.STY_PO, PD.PROD_SC_CURRENCY, P.PROD_CNTY_CODE,
    S.STY_QTY || ' PCS' AS SC_QTY_STRING, S.SC_REMARK, '@' || S.STY_PRICE AS SC_PRICE_STRING,
    S.STY_QTY || ' PCS' AS CT_QTY_STRING, S.CT_REMARK, '@' || S.STY_CT_PRICE AS CT_PRICE_STRING,
    S.STY_CT_PRC_TRM, S.STY_CT_CURRENCY
FROM STYLE S, PRODUCTION PD, PROD_HEAD P
WHERE S.PROD_HEAD_PK = PD.PROD_HEAD_PK AND S.PROD_HEAD_PK = P.PROD_HEAD_PK AND S.RECORD_DELETE_FLAG = '1'
ORDER BY S.STY_SEQ;

CREATE ALIAS IF NOT EXISTS GET_SC_DEL_DATE AS $$
java.sql.Date f(java.sql.Connection c, long pk) throws java.sql.SQLException {
    java.sql.ResultSet rs = c.createStatement().executeQuery(
        "select min(STY_SC_DEL_DATE) from STYLE where RECORD_DELETE_FLAG='1' and PROD_HEAD_PK=" + pk);
    rs.next();
    return rs.getDate(1);
} $$;
CREATE ALIAS IF NOT EXISTS GET_CT_DEL_DATE AS $$
java.sql.Date f(java.sql.Connection c, long pk) throws java.sql.SQLException {
    java.sql.ResultSet rs = c.createStatement().executeQuery(
        "select min(STY_CT_DEL_DATE) from STYLE where RECORD_DELETE_FLAG='1' and PROD_HEAD_PK=" + pk);
    rs.next();
    return rs.getDate(1);
} $$;
CREATE ALIAS IF NOT EXISTS GET_PROD_AMT AS $$
java.math.BigDecimal f(java.sql.Connection c, long pk) throws java.sql.SQLException {
    java.sql.ResultSet rs = c.createStatement().executeQuery(
        "select sum(STY_QTY*STY_PRICE) from STYLE where RECORD_DELETE_FLAG='1' and PROD_HEAD_PK=" + pk);
    rs.next();
    return rs.getBigDecimal(1);
} $$;
CREATE ALIAS IF NOT EXISTS GET_PROD_CT_AMT AS $$
java.math.BigDecimal f(java.sql.Connection c, long pk) throws java.sql.SQLException {
    java.sql.ResultSet rs = c.createStatement().executeQuery(
        "select sum(STY_QTY*STY_CT_PRICE) from STYLE where RECORD_DELETE_FLAG='1' and PROD_HEAD_PK=" + pk);
    rs.next();
    return rs.getBigDecimal(1);
} $$;
CREATE ALIAS IF NOT EXISTS PROD_CT_CURRENCY_COUNT AS $$
int f(java.sql.Connection c, long pk) throws java.sql.SQLException {
    java.sql.ResultSet rs = c.createStatement().executeQuery(
        "select count(distinct STY_CT_CURRENCY) from STYLE where RECORD_DELETE_FLAG='1' and PROD_HEAD_PK=" + pk);
    rs.next();
    return rs.getInt(1);
} $$;
