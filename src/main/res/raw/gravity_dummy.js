{"cacheId":"[CACHEID]","cap":1,"capExpiration":1440}
