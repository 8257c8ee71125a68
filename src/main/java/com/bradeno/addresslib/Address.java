/*
 * Serializable record for one address entry: a code, a name, the parent's code in
 * addressBelongCode, extra names, coordinates, a level, an area and an id, filled through
 * constructors and setters. sortProvince sets sortIndex from the entry's name, and compareTo
 * orders entries by that index, so sortProvince must be called on each entry before the list is
 * sorted.
 */
package com.bradeno.addresslib;

import android.text.TextUtils;

import java.io.Serializable;

public class Address implements Serializable, Comparable<Address>{
	private String addressCode;
	private String addressHelpName;
	private String addressName;
	private String addressBelongCode;
	private String addressNamePinyin;
	private String addressNameJx;
	/**
	 * Defaults to 0; it is changed only by setSortIndex or sortProvince.
	 */
	private int sortIndex;
	private String level;
	private String longitude;
	private String latitude;
	private String addressArea;
	private String id;

	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	public int getSortIndex() {
		return sortIndex;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAddressCode() {
		return addressCode;
	}

	public void setAddressCode(String addressCode) {
		this.addressCode = addressCode;
	}

	public String getAddressHelpName() {
		return addressHelpName;
	}

	public void setAddressHelpName(String addressHelpName) {
		this.addressHelpName = addressHelpName;
	}

	public String getAddressNamePinyin() {
		return addressNamePinyin;
	}

	public void setAddressNamePinyin(String addressNamePinyin) {
		this.addressNamePinyin = addressNamePinyin;
	}

	public String getAddressName() {
		return addressName;
	}
	/**
	 * Four fixed names get indexes 5 down to 2, checked in that order, and a match with
	 * nowProvinceName gets 1. Any other name keeps its current sortIndex, so it is not reset to 0.
	 * An empty or null nowProvinceName matches nothing. Because the fixed names are tested first,
	 * a current province with one of those names keeps its fixed index rather than 1.
	 */
	public void sortProvince(String nowProvinceName){
		if("北京".equals(addressName)){
			sortIndex = 5;
		}else if("天津".equals(addressName)){
			sortIndex = 4;
		}else if("上海".equals(addressName)){
			sortIndex = 3;
		}else if("重庆".equals(addressName)){
			sortIndex = 2;
		}else if(!TextUtils.isEmpty(nowProvinceName) && nowProvinceName.equals(addressName)){
			sortIndex = 1;
		}				
	}
	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public String getAddressNameJx() {
		return addressNameJx;
	}

	public void setAddressNameJx(String addressNameJx) {
		this.addressNameJx = addressNameJx;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getAddressArea() {
		return addressArea;
	}

	public void setAddressArea(String addressArea) {
		this.addressArea = addressArea;
	}

	public String getAddressBelongCode() {
		return addressBelongCode;
	}

	public void setAddressBelongCode(String addressBelongCode) {
		this.addressBelongCode = addressBelongCode;
	}

	/**
	 * Only the four given fields are set; the others stay null and sortIndex stays 0.
	 */
	public Address(String addressCode, String addressName,
			String addressBelongCode, String addressHelpName) {
		super();
		this.addressCode = addressCode;
		this.addressName = addressName;
		this.addressBelongCode = addressBelongCode;
		this.addressHelpName = addressHelpName;
	}
	public Address(String addressCode, String addressName,
			String addressBelongCode) {
		super();
		this.addressCode = addressCode;
		this.addressName = addressName;
		this.addressBelongCode = addressBelongCode;
	}

	public Address() {
		super();
	}

	@Override
	public int compareTo(Address addr) {
		// Ascending by sortIndex: an entry with 5 against one with 1 gives 5 - 1 = 4, so the entry
		// with 5 sorts after; untouched entries at 0 come first.
		return this.getSortIndex() - addr.getSortIndex();
	}

}
