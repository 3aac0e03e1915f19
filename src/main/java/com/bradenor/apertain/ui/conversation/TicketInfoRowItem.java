/*
 * Holds one row of a ticket list: the ticket id, title, description, date text and a closed flag,
 * with getters and setters for the list adapter to read.
 */
package com.bradenor.apertain.ui.conversation;

public class TicketInfoRowItem {
	private long ticketID = 0;
	private int dpId = 0;
	private String title = "";
	private String desc = "";
	private String dateTime = "";
	boolean closedTicket = false;
	
	/**
	 * dpId is not a constructor argument, so it stays 0 until setDpId is called.
	 */
	public TicketInfoRowItem(long ticketID, String title, String desc, String dateTime, boolean closedTicket) {
		super();
		this.ticketID = ticketID;
		this.title = title;
		this.desc = desc;
		this.dateTime = dateTime;
		this.closedTicket = closedTicket;
	}

	public String getDateTime(){
		return dateTime;
	}
	
	public String getDesc(){
		return desc;
	}
	
	public int getDpId(){
		return dpId;
	}
	
	public long getTicketID() {		
		return ticketID;
	}
	
	public String getTitle(){
		return title;
	}
	
	public boolean isClosedTicket() {
		return closedTicket;
	}
	
	public void setClosedTicket(boolean closedTicket) {
		this.closedTicket = closedTicket;
	}
	
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setDpId(int dpId) {
		this.dpId = dpId;
	}
	public void setTicketID(long ticketID) {
		this.ticketID = ticketID;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
