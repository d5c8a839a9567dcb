package com.sydalia.ui.file;

public enum TransferType {
	HTTP_FILE
}
