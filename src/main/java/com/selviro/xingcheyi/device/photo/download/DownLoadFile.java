/*
 * Empty class that declares no fields, constructors or methods.
 */
package com.selviro.xingcheyi.device.photo.download;

public class DownLoadFile {
}
