package com.sydalia.ui.file.imi;

/**
 * Which options menu the hub built last.
 */
enum OptionsMode {
	unknown,
	cache_options,
	other_options
}
