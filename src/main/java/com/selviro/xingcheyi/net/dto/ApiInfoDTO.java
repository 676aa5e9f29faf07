package com.selviro.xingcheyi.net.dto;

import com.selviro.net.dto.base.MessageDTO;

/**
 * Response for URL_API_INFO, filled through OkHttp.apiInfo. Nothing reads more than cmd and
 * result yet.
 */
public class ApiInfoDTO extends MessageDTO {
}
