/*
 * Declares a single photo-upload POST for AndroidAnnotations, apart from RestClient, with its own
 * template accessors and the same root URL and converters.
 */
package com.quanonor.client.api;

import com.quanonor.client.api.result.UploadPhotoResult;

import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

@Rest(rootUrl = "https://api.housing-service.example", converters = {FormHttpMessageConverter.class,
        GsonHttpMessageConverter.class})
public interface RestClientNoSSL {
    void setRestTemplate(RestTemplate restTemplate);

    RestTemplate getRestTemplate();

    // Six path values come from the leading arguments, and the map of Object values is the body,
    // which lets file parts travel beside plain strings.
    @Post("/rest/images/attachments/json/{voldth}/{height}/{attachType}/{attachId}/{guid}/{token}")
    UploadPhotoResult uploadPhoto(int voldth,int height,int attachType,long attachId,String guid,String token,MultiValueMap<String, Object> uploadPhoto);
}
