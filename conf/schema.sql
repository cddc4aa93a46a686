-- PostgreSQL schema of the sample table definition file (conf/tables.jnd) and Servelt_SC_NO
CREATE TABLE IF NOT EXISTS country (
    cen_code varchar(3) PRIMARY KEY,
    cen_name varchar(40)
);
CREATE TABLE IF NOT EXISTS buyer_maker (
    bymkr_seq integer PRIMARY KEY,
    bymkr_brief varchar(40),
    bymkr_addr1 varchar(60),
    bymkr_addr2 varchar(60),
    bymkr_addr3 varchar(60),
    bymkr_addr4 varchar(60),
    bymkr_tel1 varchar(20)
);
CREATE SEQUENCE IF NOT EXISTS buyer_maker_seq;
CREATE TABLE IF NOT EXISTS style (
    sty_seq integer PRIMARY KEY,
    sty_style varchar(20),
    sty_po varchar(20)
);
CREATE TABLE IF NOT EXISTS SC_SEQ_NO (
    DEP_CODE varchar(10),
    DEP_YEAR integer,
    DEP_SEQ integer,
    PRIMARY KEY (DEP_CODE, DEP_YEAR)
);
