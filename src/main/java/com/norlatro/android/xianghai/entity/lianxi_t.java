/*
 * Holds a result flag, an untyped message and a list of CityBean contacts, and trims that list the
 * first time it is read. getData uses temp as a one-time marker: while temp is null the stored
 * list is filtered, and after that the filtered list is returned with no further work. setData
 * must therefore run before the first getData for its list to be filtered. The nested DataBean
 * extends the IndexBar library's BaseIndexPinyinBean, but the list field holds CityBean items, not
 * DataBean.
 */
package com.norlatro.android.xianghai.entity;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.norlatro.android.xianghai.Contacts.CityBean;

import java.util.ArrayList;
import java.util.List;

public class lianxi_t {

    private boolean Status;
    private Object Message;
    private List<CityBean>Data;
    /**
     * Null means getData has not filtered yet. Once set, it points at the same list as Data.
     */
    private List<CityBean> temp=null;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    // On first access, drops entries without a person name
    public List<CityBean> getData() {
        // Data must be non-null here and hold no null elements, or the loop or the getPersonName
        // call throws NullPointerException.
        if(temp==null){
            temp = new ArrayList<CityBean>();
            for(CityBean bean : Data){
                // Keeps a bean only if its name is non-null and non-empty. For names "Li", "" and
                // null, only the "Li" bean survives. A name made only of spaces has a length above
                // 0 and is kept.
                if(bean.getPersonName()!=null && bean.getPersonName().length()>0){
                    temp.add(bean);
                }
            }
            // Data now points at the filtered list, and later calls return this same list.
            Data = temp;
        }
        return Data;
    }

    public void setData(List<CityBean> Data) {
        this.Data = Data;
    }

    public static class DataBean extends BaseIndexPinyinBean{

        private String PersonCode;
        private String PersonName;
        private String OrganizationCode;
        private String OrganizationName;
        private String DepartmentCode;
        private String DepartmentName;
        private String PostCode;
        private String PostName;
        private String MobilePhoneNumber;
        private String CompanyPhoneNumber;
        private Object EMail;
        private String Sex;


        public String getPersonCode() {
            return PersonCode;
        }

        public void setPersonCode(String PersonCode) {
            this.PersonCode = PersonCode;
        }

        public String getPersonName() {
            return PersonName;
        }

        public void setPersonName(String PersonName) {
            this.PersonName = PersonName;
        }

        public String getOrganizationCode() {
            return OrganizationCode;
        }

        public void setOrganizationCode(String OrganizationCode) {
            this.OrganizationCode = OrganizationCode;
        }

        public String getOrganizationName() {
            return OrganizationName;
        }

        public void setOrganizationName(String OrganizationName) {
            this.OrganizationName = OrganizationName;
        }

        public String getDepartmentCode() {
            return DepartmentCode;
        }

        public void setDepartmentCode(String DepartmentCode) {
            this.DepartmentCode = DepartmentCode;
        }

        public String getDepartmentName() {
            return DepartmentName;
        }

        public void setDepartmentName(String DepartmentName) {
            this.DepartmentName = DepartmentName;
        }

        public String getPostCode() {
            return PostCode;
        }

        public void setPostCode(String PostCode) {
            this.PostCode = PostCode;
        }

        public String getPostName() {
            return PostName;
        }

        public void setPostName(String PostName) {
            this.PostName = PostName;
        }

        public String getMobilePhoneNumber() {
            return MobilePhoneNumber;
        }

        public void setMobilePhoneNumber(String MobilePhoneNumber) {
            this.MobilePhoneNumber = MobilePhoneNumber;
        }

        public String getCompanyPhoneNumber() {
            return CompanyPhoneNumber;
        }

        public void setCompanyPhoneNumber(String CompanyPhoneNumber) {
            this.CompanyPhoneNumber = CompanyPhoneNumber;
        }

        public Object getEMail() {
            return EMail;
        }

        public void setEMail(Object EMail) {
            this.EMail = EMail;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        /**
         * Gives the library PersonName as the text to index on; this is null when no name was set.
         */
        @Override
        public String getTarget() {
            return PersonName;
        }

        /**
         * Both this and isShowSuspension return a fixed false, whatever the bean holds.
         */
        @Override
        public boolean isNeedToPinyin() {
            return false;
        }

        @Override
        public boolean isShowSuspension() {
            return false;
        }
    }
}
