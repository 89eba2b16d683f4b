/*
 * Keeps a list of selected people as sh_people.DataBean items, built from AjaxEntity values and
 * then updated by single or multi-select events. Each constructor adds only entries with a
 * non-empty name, marked as ticked, and swallows any exception, keeping whatever was added before
 * it. GetDataBean finds a stored item by id and is the lookup behind OnMulSelected and
 * CopySelecteds; additions and removals happen inside a lock on mList.
 */
package com.norlatro.android.xianghai.A_ShengHe;

import com.google.gson.Gson;
import com.norlatro.android.xianghai.entity.AjaxEntity;
import com.norlatro.android.xianghai.entity.sh_people;

import java.util.ArrayList;
import java.util.List;

public class People_Select_List {
    private List<sh_people.DataBean> mList = new ArrayList<sh_people.DataBean>();


    /**
     * Parses one AjaxEntity from JSON; null or malformed input ends in the empty catch, so the
     * list stays empty.
     */
    public People_Select_List(String InitValues) {
        try {
            Gson gson = new Gson();
            AjaxEntity ajaxEntity = gson.fromJson(InitValues, AjaxEntity.class);

            synchronized (mList) {
                if (ajaxEntity.getName() != null && ajaxEntity.getName().length() > 0) {
                    sh_people.DataBean dataBean = new sh_people.DataBean();
                    dataBean.setBox(true);
                    dataBean.setId(ajaxEntity.getId());
                    dataBean.setText(ajaxEntity.getName());
                    mList.add(dataBean);
                }
            }
        } catch (Exception ex) {

        }
    }

    public People_Select_List(List<AjaxEntity> lstValues) {
        try {
            if (lstValues != null && lstValues.size() > 0) {
                synchronized (mList) {
                    for (AjaxEntity tagItem : lstValues) {
                        if (tagItem.getName() != null && tagItem.getName().length() > 0) {
                            sh_people.DataBean dataBean = new sh_people.DataBean();
                            dataBean.setBox(true);
                            dataBean.setId(tagItem.getId());
                            dataBean.setText(tagItem.getName());
                            mList.add(dataBean);
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Returns the backing list itself, so callers see later changes and their own changes affect
     * this object.
     */
    public List<sh_people.DataBean> getData() {
        return mList;
    }

    /**
     * Returns the first stored item whose id equals the given one, or null when none matches or
     * either id is null.
     */
    public sh_people.DataBean GetDataBean(sh_people.DataBean dataBean) {
        try {
            synchronized (mList) {
                for (sh_people.DataBean tagItem : mList) {
                    if (tagItem.getId().contentEquals(dataBean.getId()))
                        return tagItem;
                }
            }
        } catch (Exception ex) {

        }
        return null;
    }

    /**
     * An unknown ticked item is added, a known ticked one is marked ticked, a known unticked one
     * is removed, and an unknown unticked one is ignored; e.g. with ids 3 and 5 stored, unticking
     * 5 leaves only 3.
     */
    public void OnMulSelected(sh_people.DataBean dataBean) {
        sh_people.DataBean d = GetDataBean(dataBean);
        if (d == null) {
            if (dataBean.isBox())
                synchronized (mList) {
                    mList.add(dataBean);
                }
        } else {
            if (dataBean.isBox())
                d.setBox(true);
            else
                synchronized (mList) {
                    mList.remove(d);
                }
        }
    }

    /**
     * Single-select: the list becomes just this item when it is ticked, or empty when it is not.
     */
    public void OnSelected(sh_people.DataBean dataBean) {
        try {
            synchronized (mList) {
                mList.clear();
                if (dataBean.isBox()) {
                    mList.add(dataBean);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Copies the stored tick state onto each item of lstBox with a matching id; e.g. with 4 stored
     * and items 4 and 8 passed in, item 4 takes the stored flag and item 8 is left as it was.
     */
    public void CopySelecteds(List<sh_people.DataBean> lstBox) {
        for (sh_people.DataBean m : lstBox) {
            sh_people.DataBean mNew = GetDataBean(m);
            if (mNew != null) {
                m.setBox(mNew.isBox());
            }
        }
    }

}
