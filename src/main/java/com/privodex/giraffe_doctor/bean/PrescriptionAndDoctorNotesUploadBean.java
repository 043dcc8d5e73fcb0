/*
 * Groups a prescription and a doctor's notes into one upload object. The prescription part is a
 * list of MedicinesBean entries, each an id, an amount and an indication kept as Strings; the
 * notes part holds five free-text fields. The outer constructor and the PrescriptionUploadBean
 * constructor store the passed objects by reference, so later changes to them show through the
 * getters.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.ArrayList;

public class PrescriptionAndDoctorNotesUploadBean {

    /**
     * Either part may be null; the constructor accepts whatever it is given without checks.
     */
    private PrescriptionUploadBean prescription;
    private DoctorNotesUploadBean doctorNotes;

    public PrescriptionAndDoctorNotesUploadBean(PrescriptionUploadBean prescription, DoctorNotesUploadBean doctorNotes) {
        this.prescription = prescription;
        this.doctorNotes = doctorNotes;
    }

    /**
     * The accessors are named after the nested types, not after the fields prescription and
     * doctorNotes that they read and write.
     */
    public PrescriptionUploadBean getPrescriptionUploadBean() {
        return prescription;
    }

    public void setPrescriptionUploadBean(PrescriptionUploadBean prescription) {
        this.prescription = prescription;
    }

    public DoctorNotesUploadBean getDoctorNotesUploadBean() {
        return doctorNotes;
    }

    public void setDoctorNotesUploadBean(DoctorNotesUploadBean doctorNotes) {
        this.doctorNotes = doctorNotes;
    }



    public static class PrescriptionUploadBean{
        
        private ArrayList<MedicinesBean> medicines;
        
        

        /**
         * Keeps the given ArrayList itself; adding to it afterwards changes this bean's medicines.
         */
        public PrescriptionUploadBean(ArrayList<MedicinesBean> medicines){
            this.medicines = medicines;
        }

        public ArrayList<MedicinesBean> getMedicines() {
            return medicines;
        }

        public void setMedicines(ArrayList<MedicinesBean> medicines) {
            this.medicines = medicines;
        }

        /**
         * The no-argument constructor leaves all three fields null for the setters to fill; the
         * three-argument one sets them in id, amount, indication order.
         */
        public static class MedicinesBean{
            private String medicineId;        //将处方列表中的药品id赋值给该字段

            /**
             * amount is a String, so any numeric check is up to the caller.
             */
            private String amount;        //将处方列表中的药品amount赋值给该字段

            private String indication;      //将处方列表中的药品indication赋值给该字段

            public MedicinesBean(){

            }
            public MedicinesBean(String medicineId, String amount, String indication){
                this.medicineId = medicineId;
                this.amount = amount;
                this.indication = indication;
            }
            public String getMedicineId() {
                return medicineId;
            }

            public void setMedicineId(String medicineId) {
                this.medicineId = medicineId;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getIndication() {
                return indication;
            }

            public void setIndication(String indication) {
                this.indication = indication;
            }
        }

    }

    /**
     * Has only the default constructor, so every notes field stays null until its setter runs.
     */
    public static class DoctorNotesUploadBean{
        private String px;      //配药指示

        private String remark;        //填写的备注内容

        private String diagnosis;   //填写的诊断内容

        private String complain;   //主诉

        private String peSearch;        //体查

        public String getPx() {
            return px;
        }

        public void setPx(String px) {
            this.px = px;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDiagnosis() {
            return diagnosis;
        }

        public void setDiagnosis(String diagnosis) {
            this.diagnosis = diagnosis;
        }

        public String getComplain() {
            return complain;
        }

        public void setComplain(String complain) {
            this.complain = complain;
        }

        public String getPeSearch() {
            return peSearch;
        }

        public void setPeSearch(String peSearch) {
            this.peSearch = peSearch;
        }
    }
}
