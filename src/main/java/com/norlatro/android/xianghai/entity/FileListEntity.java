/*
 * Models the attachment reply. Data is a list of entries, each with its own Files list, so one
 * file is reached as getData().get(i).getFiles().get(j).
 */
package com.norlatro.android.xianghai.entity;

import java.util.List;

/**
 * A flow's attachments (ListFlowFile).
 */
public class FileListEntity {

    private boolean Status;
    private String Message;
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private List<FilesBean> Files;

        public List<FilesBean> getFiles() {
            return Files;
        }

        /**
         * One attachment: its numeric id, name, suffix, and flags saying whether it is an image or
         * an office document.
         */
        public static class FilesBean {
            private int FileID;
            private String FileName;
            private String Suffix;
            private boolean IsImage;
            private boolean IsOffice;

            public int getFileID() {
                return FileID;
            }

            public String getFileName() {
                return FileName;
            }

            public String getSuffix() {
                return Suffix;
            }

            public boolean isIsImage() {
                return IsImage;
            }

            public boolean isIsOffice() {
                return IsOffice;
            }
        }
    }
}
