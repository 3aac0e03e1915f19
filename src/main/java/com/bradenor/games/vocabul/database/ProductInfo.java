/*
 * Holds one purchase record, passed into EncryptDatabase.updateDetail and returned by
 * getProductDetail. The defaults, null strings and a date of 0, are what getProductDetail returns
 * when no row matches.
 */
package com.bradenor.games.vocabul.database;

public class ProductInfo {

	String orderId = null;
	String developerSignature = null;
	String productId = null;
	long purchaseDate = 0L;
	String emailId = null;
	
	
	public String getDeveloperSignature() {
		return developerSignature;
	}
	public String getEmailId() {
		return emailId;
	}
	
	
	public String getOrderId() {
		return orderId;
	}
	public String getProductId() {
		return productId;
	}
	public long getPurchaseDate() {
		return purchaseDate;
	}
	public void setDeveloperSignature(String developerSignature) {
		this.developerSignature = developerSignature;
	}
	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}
	

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public void setPurchaseDate(long purchaseDate) {
		this.purchaseDate = purchaseDate;
	}

	public ProductInfo(){
	}
	
	/**
	 * The order is orderId, developerSignature, productId, purchaseDate, emailId; the four String
	 * arguments can be swapped without a compile error, so order matters at call sites.
	 */
	public ProductInfo(String orderId,String developerSignature,String productId,long purchaseDate,String emailId){
		this.orderId = orderId;
		this.developerSignature = developerSignature;
		this.productId = productId;
		this.purchaseDate = purchaseDate;
		this.emailId = emailId;
	}
}
