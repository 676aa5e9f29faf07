package com.selviro.net.dto.base;

/**
 * Response of the action calls (timeSync, recordon, takePhotos, lists...). Callers read only cmd
 * and result.
 */
public class DataMessageDTO extends MessageDTO {
}
