/*
 * Holds a nested tree of plain values with no logic: a status code and message at the top, then a
 * DataSetBean holding a list of INVProductBean. Each INVProductBean holds a list of POSDCBean, and
 * each POSDCBean holds a list of POSDIBean. Every class has only getters and setters, so values go
 * in through a setter and come back out of the matching getter unchanged. Setters keep the passed
 * reference as is, lists included, so a caller that later changes a list it passed in also changes
 * what the getter returns.
 */
package com.gitonway.lee.niftymodaldialogeffects.lib;

import java.util.List;

/**
 * A new instance has status 0 and a null message and DataSet until the setters run.
 */
public class GoodTwo {

    /**
     * A plain int, so 0 comes back both when it was set to 0 and when it was never set.
     */
    private int status;
    private String message;
    /**
     * May be null, so a caller reaching for getDataSet().getINV_Product() must check both levels.
     */
    private DataSetBean DataSet;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataSetBean getDataSet() {
        return DataSet;
    }

    public void setDataSet(DataSetBean DataSet) {
        this.DataSet = DataSet;
    }

    /**
     * Static nested, so it can be created without a GoodTwo instance and attached later through
     * setDataSet.
     */
    public static class DataSetBean {
        /**
         * Null until setINV_Product runs; the getter reports an empty list and a null list exactly
         * as they were given.
         */
        private List<INVProductBean> INV_Product;

        public List<INVProductBean> getINV_Product() {
            return INV_Product;
        }

        public void setINV_Product(List<INVProductBean> INV_Product) {
            this.INV_Product = INV_Product;
        }

        /**
         * One entry of the INV_Product list, mixing String, int, Object and list fields.
         */
        public static class INVProductBean {

            private String COMPANY;
            private String SHOPID;
            private String ProductNo;
            private String ProductName;
            private String ProductSpec;
            private String Unit;
            private String Classify_1;
            private String Classify_2;
            /**
             * Typed Object, like the other Object fields below, so any value can be stored and a
             * reader must check or cast its type.
             */
            private Object Classify_3;
            private Object Classify_4;
            /**
             * A whole-number int that reads 0 before any set.
             */
            private int RetailPrice;
            private int InventoryQty;
            private Object PicAddress1;
            private Object PicAddress2;
            private Object GoodsDetail;
            /**
             * Per-entry list of POSDCBean, null until set.
             */
            private List<POSDCBean> POSDC;

            public String getCOMPANY() {
                return COMPANY;
            }

            public void setCOMPANY(String COMPANY) {
                this.COMPANY = COMPANY;
            }

            public String getSHOPID() {
                return SHOPID;
            }

            public void setSHOPID(String SHOPID) {
                this.SHOPID = SHOPID;
            }

            public String getProductNo() {
                return ProductNo;
            }

            public void setProductNo(String ProductNo) {
                this.ProductNo = ProductNo;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public String getProductSpec() {
                return ProductSpec;
            }

            public void setProductSpec(String ProductSpec) {
                this.ProductSpec = ProductSpec;
            }

            public String getUnit() {
                return Unit;
            }

            public void setUnit(String Unit) {
                this.Unit = Unit;
            }

            public String getClassify_1() {
                return Classify_1;
            }

            public void setClassify_1(String Classify_1) {
                this.Classify_1 = Classify_1;
            }

            public String getClassify_2() {
                return Classify_2;
            }

            public void setClassify_2(String Classify_2) {
                this.Classify_2 = Classify_2;
            }

            public Object getClassify_3() {
                return Classify_3;
            }

            public void setClassify_3(Object Classify_3) {
                this.Classify_3 = Classify_3;
            }

            public Object getClassify_4() {
                return Classify_4;
            }

            public void setClassify_4(Object Classify_4) {
                this.Classify_4 = Classify_4;
            }

            public int getRetailPrice() {
                return RetailPrice;
            }

            public void setRetailPrice(int RetailPrice) {
                this.RetailPrice = RetailPrice;
            }

            public int getInventoryQty() {
                return InventoryQty;
            }

            public void setInventoryQty(int InventoryQty) {
                this.InventoryQty = InventoryQty;
            }

            public Object getPicAddress1() {
                return PicAddress1;
            }

            public void setPicAddress1(Object PicAddress1) {
                this.PicAddress1 = PicAddress1;
            }

            public Object getPicAddress2() {
                return PicAddress2;
            }

            public void setPicAddress2(Object PicAddress2) {
                this.PicAddress2 = PicAddress2;
            }

            public Object getGoodsDetail() {
                return GoodsDetail;
            }

            public void setGoodsDetail(Object GoodsDetail) {
                this.GoodsDetail = GoodsDetail;
            }

            public List<POSDCBean> getPOSDC() {
                return POSDC;
            }

            public void setPOSDC(List<POSDCBean> POSDC) {
                this.POSDC = POSDC;
            }

            /**
             * Static nested like the other beans, so each level can be built on its own and
             * attached with its parent's setter.
             */
            public static class POSDCBean {

                private String DC001;
                private String DC002;
                private String DC003;
                /**
                 * Each POSDCBean carries its own list of POSDIBean, or null if none was set.
                 */
                private List<POSDIBean> POSDI;

                public String getDC001() {
                    return DC001;
                }

                public void setDC001(String DC001) {
                    this.DC001 = DC001;
                }

                public String getDC002() {
                    return DC002;
                }

                public void setDC002(String DC002) {
                    this.DC002 = DC002;
                }

                public String getDC003() {
                    return DC003;
                }

                public void setDC003(String DC003) {
                    this.DC003 = DC003;
                }

                public List<POSDIBean> getPOSDI() {
                    return POSDI;
                }

                public void setPOSDI(List<POSDIBean> POSDI) {
                    this.POSDI = POSDI;
                }

                /**
                 * The leaf of the tree: three String fields and no further nesting.
                 */
                public static class POSDIBean {

                    private String DI001;
                    private String DI002;
                    private String DI003;

                    public String getDI001() {
                        return DI001;
                    }

                    public void setDI001(String DI001) {
                        this.DI001 = DI001;
                    }

                    public String getDI002() {
                        return DI002;
                    }

                    public void setDI002(String DI002) {
                        this.DI002 = DI002;
                    }

                    public String getDI003() {
                        return DI003;
                    }

                    public void setDI003(String DI003) {
                        this.DI003 = DI003;
                    }
                }
            }
        }
    }
}
